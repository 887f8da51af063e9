/*
 * Stand-in for the Google Mobile Ads SDK's AdListener (com.google.android.gms.ads.AdListener, obfuscated
 * e30): the ad events an app may override. The stand-in reports no events of its own.
 */
package com.google.android.gms.compat;

/**
 * The SDK's AdListener also has onAdLoaded, onAdClosed and onAdImpression, which this stub lacks.
 */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void onAdOpened() {
    }
}
