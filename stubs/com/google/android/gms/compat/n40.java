/*
 * Stand-in for the Google Mobile Ads SDK's AppOpenAd (obfuscated n40). a(...) = AppOpenAd.load: the
 * stand-in answers on the main thread with an ad whose show does nothing; there is no network.
 */
package com.google.android.gms.compat;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class n40 {
    /** AppOpenAd.AppOpenAdLoadCallback */
    public abstract static class LoadCallback {
        public void onAdLoaded(n40 ad) {
        }
    }

    public static void a(Context context, String adUnitId, g30 request, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new n40()));
    }

    /** AppOpenAd.show(activity): the stand-in shows nothing. */
    public void show(Activity activity) {
    }
}
