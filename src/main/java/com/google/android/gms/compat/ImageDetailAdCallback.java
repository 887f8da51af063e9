/*
 * Receives the preview interstitial's full-screen events. Both outcomes clear
 * activity.interstitialAd.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.wallpaper.detail.view.ImageDetailActivity;

/**
 * Events of the preview's interstitial once shown: after it is closed (or could not be shown) it is
 * dropped, so it is shown only once; a closed ad records the time.
 */
public class ImageDetailAdCallback extends FullScreenContentCallback {
    public final ImageDetailActivity activity;

    public ImageDetailAdCallback(ImageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.interstitialAd = null;
        // Only an ad the user actually saw and closed moves lastAdTime; a failed show leaves it
        // unchanged.
        AdState.lastAdTime = System.currentTimeMillis();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdLoadError error) {
        activity.interstitialAd = null;
    }
}
