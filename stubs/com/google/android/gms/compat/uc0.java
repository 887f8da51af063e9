/*
 * Stand-in for the Google Mobile Ads SDK's NativeAdOptionsParcel (obfuscated uc0). The stand-in's ads
 * have no images or video, so the options are only kept.
 */
package com.google.android.gms.compat;

public class uc0 {
    public final int version;
    public final boolean returnUrlsForImageAssets;
    public final int imageOrientation;
    public final boolean requestMultipleImages;
    public final int adChoicesPlacement;
    public final tb0 videoOptions;
    public final boolean customMuteThisAd;
    public final int mediaAspectRatio;

    public uc0(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
               int adChoicesPlacement, tb0 videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
        this.version = version;
        this.returnUrlsForImageAssets = returnUrlsForImageAssets;
        this.imageOrientation = imageOrientation;
        this.requestMultipleImages = requestMultipleImages;
        this.adChoicesPlacement = adChoicesPlacement;
        this.videoOptions = videoOptions;
        this.customMuteThisAd = customMuteThisAd;
        this.mediaAspectRatio = mediaAspectRatio;
    }
}
