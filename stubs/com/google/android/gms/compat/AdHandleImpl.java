/*
 * Stand-in for the Google Mobile Ads SDK's NativeAd implementation. The stand-in's ad is built from
 * the request alone: its ad unit id is the headline, and it has no body, call to action, advertiser
 * or images.
 */
package com.google.android.gms.compat;

public class AdHandleImpl extends AdHandle {
    private final String headline;

    public AdHandleImpl(String adUnitId) {
        this.headline = adUnitId;
    }

    @Override
    public String headline() {
        return headline;
    }

    @Override
    public String body() {
        return null;
    }

    @Override
    public String callToAction() {
        return null;
    }

    @Override
    public String advertiser() {
        return null;
    }

    public AdHandle.Image getIcon() {
        return null;
    }

    /** Nothing to release: the ad holds no images, views or connections. */
    @Override
    public void destroy() {
    }
}
