/*
 * Handles ad events on the styles settings screen. Clicks are reported to AdState, a load failure
 * hides the ad container, and opening records the time.
 */
package com.google.android.gms.compat

import android.view.View
import com.selsalor.notification.lockscreen.activity.StylesSettingsActivity

class StylesAdListener(
    @JvmField val activity: StylesSettingsActivity
): AdListener() {

    override fun onAdClicked() {
        AdState.notifyAdClicked()
    }

    override fun onAdFailedToLoad(loadAdError: AdLoadError) {
        activity.requireBinding().adContainer.visibility = View.GONE
    }

    override fun onAdOpened() {
        AdState.lastAdTime = System.currentTimeMillis()
    }
}
