/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (com.google.android.gms.ads.interstitial).
 * load answers on the main thread with an ad whose show does nothing; there is no network. As it is
 * never shown, it keeps no FullScreenContentCallback.
 */
package com.google.android.gms.compat;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public static void load(Context context, String adUnitId, g30 request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    }

    /** show(activity): the stand-in shows nothing. */
    public void show(Activity activity) {
    }
}
