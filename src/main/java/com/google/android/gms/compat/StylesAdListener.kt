package com.google.android.gms.compat

import android.view.View
import com.selsalor.notification.lockscreen.activity.StylesSettingsActivity

class StylesAdListener(
    @JvmField val activity: StylesSettingsActivity
): AdListener() {

    override fun a() {
        AdState.onBannerAdEvent()
    }

    override fun onAdFailedToLoad(loadAdError: AdError) {
        // Hides the banner container on failure so no empty space remains.
        activity.requireBinding().adContainer.visibility = View.GONE
    }

    override fun f() {
        AdState.lastAdLoadTime = System.currentTimeMillis()
    }
}
