/*
 * Stand-in for the Google Mobile Ads SDK's internal ad request (obfuscated wa0), built from va0. The
 * stand-in answers every request alike, so it keeps nothing.
 */
package com.google.android.gms.compat;

public class wa0 {
    public wa0(va0 builder) {
    }
}
