/*
 * Stand-in for the Google Mobile Ads SDK's wrapper of an AdListener (obfuscated u70), handed to the
 * loader builder's withAdListener (o90.L0). The stand-in reports no ad events, so it keeps nothing.
 */
package com.google.android.gms.compat;

public class u70 {
    public u70(AdListener listener) {
    }
}
