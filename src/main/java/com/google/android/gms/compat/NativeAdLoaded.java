package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;

/**
 * Shows a loaded native ad in the background screen's ad slot. The previous ad is destroyed first,
 * so the activity holds one ad at a time and releases it in onDestroy.
 */
public class NativeAdLoaded implements AdHandle.OnLoadedListener {
    public final BackgroundSettingsActivity activity;

    public NativeAdLoaded(BackgroundSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdHandle ad) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            ad.destroy();
            return;
        }
        if (activity.nativeAd != null) {
            activity.nativeAd.a();
        }
        activity.nativeAd = ad;
        NativeAdSlot.show(activity, activity.adContainer, ad);
    }
}
