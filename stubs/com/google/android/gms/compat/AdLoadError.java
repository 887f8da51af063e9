/*
 * Stand-in for the Google Mobile Ads SDK's LoadAdError (obfuscated n30; also named AdError by some
 * callers): why an ad failed to load.
 */
package com.google.android.gms.compat;

public class AdLoadError {
    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
