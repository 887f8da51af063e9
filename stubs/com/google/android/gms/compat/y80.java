/*
 * Stand-in for the Google Mobile Ads SDK's client API factory (obfuscated y80): the source the ad
 * loader builder task t80 creates its builder from.
 */
package com.google.android.gms.compat;

public class y80 {
    /** Creates the native ad loader builder for one ad unit. */
    public o90 createAdLoaderBuilder(String adUnitId) {
        return new o90(adUnitId);
    }
}
