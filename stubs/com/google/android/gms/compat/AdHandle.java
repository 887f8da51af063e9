/*
 * Stand-in for the Google Mobile Ads SDK's NativeAd (com.google.android.gms.ads.nativead.NativeAd): the
 * assets a native ad view shows, and the listener a loader delivers it to.
 */
package com.google.android.gms.compat;

import android.graphics.drawable.Drawable;

public abstract class AdHandle extends t50 {
    public abstract String headline();

    public abstract String body();

    public abstract String callToAction();

    public abstract String advertiser();

    /** The SDK's getter forms of the same assets. */
    public final String getHeadline() {
        return headline();
    }

    public final String getBody() {
        return body();
    }

    public final String getCallToAction() {
        return callToAction();
    }

    public final String getAdvertiser() {
        return advertiser();
    }

    /** NativeAd.OnNativeAdLoadedListener */
    public interface OnLoadedListener {
        void onAdLoaded(AdHandle ad);
    }

    /** NativeAd.Image */
    public abstract static class Image {
        /**
         * Only getDrawable here; the SDK's NativeAd.Image also has getUri and getScale.
         */
        public abstract Drawable getDrawable();
    }
}
