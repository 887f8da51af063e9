/*
 * Reacts to ad events on the main settings screen: clicks go to AdState, load failure hides the ad
 * container, opening records the time.
 */
package com.google.android.gms.compat

import android.view.View
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity

public class MainSettingsAdListener(
    public val activity: MainSettingsActivity) : AdListener() {

    override fun onAdClicked() {
        AdState.notifyAdClicked()
    }

    override fun onAdFailedToLoad(adError: AdLoadError) {
        activity.binding.adContainer.visibility = View.GONE
    }

    override fun onAdOpened() {
        AdState.lastAdTime = System.currentTimeMillis()
    }
}
