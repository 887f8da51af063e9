/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback.
 */
package com.google.android.gms.compat;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }
}
