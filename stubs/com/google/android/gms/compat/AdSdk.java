/*
 * Stand-in for the Google Mobile Ads SDK's early set-up, which MService calls before going to the
 * foreground. The stand-in has no network, WebView or cache to prepare, so prepare() does nothing.
 */
package com.google.android.gms.compat;

public class AdSdk {
    public static final AdSdk instance = new AdSdk();

    public void prepare() {
    }
}
