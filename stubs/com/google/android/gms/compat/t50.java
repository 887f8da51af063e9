/*
 * Stand-in for the Google Mobile Ads SDK's NativeAd under its obfuscated name t50, whose destroy() the
 * obfuscated callers call as a(). The readable NativeAd is AdHandle (a t50), so one ad object serves
 * both kinds of caller.
 */
package com.google.android.gms.compat;

public abstract class t50 {
    /** destroy() */
    public void a() {
        destroy();
    }

    public abstract void destroy();
}
