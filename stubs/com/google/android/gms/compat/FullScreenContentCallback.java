/*
 * Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (events of a shown full-screen ad).
 * The stand-in's ads are never shown, so it reports none.
 */
package com.google.android.gms.compat;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdLoadError error) {
    }
}
