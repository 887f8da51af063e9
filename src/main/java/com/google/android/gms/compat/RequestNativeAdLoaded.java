/*
 * Listener that places each newly loaded ad in RequestActivity's placeholder.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.activity.RequestActivity;

/**
 * RequestActivity's native ad: replaces the previous one in adPlaceholder and is kept in adView, so
 * onDestroy releases it.
 */
public final class RequestNativeAdLoaded implements AdHandle.OnLoadedListener {
    public final RequestActivity activity;

    public RequestNativeAdLoaded(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdHandle ad) {
        // Storing the returned view back in adView makes it the one replaced on the next load.
        activity.adView = NativeAdSlot.replace(activity, activity.adPlaceholder, activity.adView, ad);
    }
}
