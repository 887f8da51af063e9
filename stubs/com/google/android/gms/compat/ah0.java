/*
 * Stand-in for the Google Mobile Ads SDK's wrapper of a NativeAd.OnNativeAdLoadedListener (obfuscated
 * ah0), handed to the loader builder's forNativeAd (o90.L).
 */
package com.google.android.gms.compat;

public class ah0 {
    public final AdHandle.OnLoadedListener listener;

    public ah0(AdHandle.OnLoadedListener listener) {
        this.listener = listener;
    }
}
