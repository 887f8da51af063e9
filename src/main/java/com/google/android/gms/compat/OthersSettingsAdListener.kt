/*
 * Handles ad events for the others settings screen: clicks notify AdState, load failure sets the
 * container GONE, opening stores the millisecond time.
 */
package com.google.android.gms.compat

import android.view.View
import com.selsalor.notification.lockscreen.activity.OthersSettingsActivity

public class OthersSettingsAdListener(
    public val activity: OthersSettingsActivity) : AdListener() {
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
