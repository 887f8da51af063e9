package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.activity.FingerprintAndPassCodeActivity;

/**
 * Shows a loaded native ad in the passcode screen's ad slot. The previous ad is destroyed first,
 * so the activity holds one ad at a time and releases it in onDestroy.
 */
public class st0 implements AdHandle.OnLoadedListener {
    public final FingerprintAndPassCodeActivity activity;

    public st0(FingerprintAndPassCodeActivity activity) {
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
