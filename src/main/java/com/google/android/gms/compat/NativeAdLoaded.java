/*
 * Load listener for BackgroundSettingsActivity. It passes the new ad, adContainer and the current
 * nativeAd to NativeAdSlot.replace.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;

/**
 * Shows a loaded native ad in the background screen's ad slot, in place of the previous one, so the
 * activity holds one ad at a time and releases it in onDestroy.
 */
public class NativeAdLoaded implements AdHandle.OnLoadedListener {
    public final BackgroundSettingsActivity activity;

    public NativeAdLoaded(BackgroundSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdHandle ad) {
        // Storing the return value matters: when the activity is finishing, replace returns the
        // old ad, so nativeAd stays the one still owned.
        activity.nativeAd = NativeAdSlot.replace(activity, activity.adContainer, activity.nativeAd, ad);
    }
}
