/*
 * Stand-in for the Google Mobile Ads SDK's LoadAdError (obfuscated n30; also named AdError by some
 * callers): why an ad failed to load. The stand-in never fails a load, and no caller reads the reason.
 */
package com.google.android.gms.compat;

/**
 * Empty in this stub; the SDK's LoadAdError has getCode, getMessage and getDomain.
 */
public class AdLoadError {
}
