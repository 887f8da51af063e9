/*
 * Keeps a loaded interstitial ad on the image-detail screen, or clears it when loading fails.
 */
package com.google.android.gms.compat

import com.selsalor.notification.lockscreen.wallpaper.detail.view.ImageDetailActivity

class InterstitialLoadCallback(
    @JvmField val activity: ImageDetailActivity
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: AdLoadError) {
        activity.interstitialAd = null
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        activity.interstitialAd = interstitialAd
        // Records the load time in the shared AdState, then attaches the screen's full-screen
        // callback to the stored ad.
        AdState.lastInterstitialLoadTime = System.currentTimeMillis()
        activity.interstitialAd?.setFullScreenContentCallback(ImageDetailAdCallback(activity))
    }
}
