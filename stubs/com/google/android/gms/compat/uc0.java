/*
 * Stand-in for the Google Mobile Ads SDK's NativeAdOptionsParcel (obfuscated uc0). The stand-in's ads
 * have no images or video, so the options are not kept.
 */
package com.google.android.gms.compat;

public class uc0 {
    public uc0(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
               int adChoicesPlacement, tb0 videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
