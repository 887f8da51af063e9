/*
 * Listener that puts each newly loaded ad into the passcode screen's ad container.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.activity.FingerprintAndPassCodeActivity;

/**
 * Shows a loaded native ad in the passcode screen's ad slot, in place of the previous one, so the
 * activity holds one ad at a time and releases it in onDestroy.
 */
public class PassCodeNativeAdLoaded implements AdHandle.OnLoadedListener {
    public final FingerprintAndPassCodeActivity activity;

    public PassCodeNativeAdLoaded(FingerprintAndPassCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdHandle ad) {
        // The result of NativeAdSlot.replace is stored back in nativeAd, so the next load passes
        // this ad in as the one to replace.
        activity.nativeAd = NativeAdSlot.replace(activity, activity.adContainer, activity.nativeAd, ad);
    }
}
