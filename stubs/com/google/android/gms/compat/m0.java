/*
 * Stand-in for the Google Mobile Ads SDK entry point (MobileAds.initialize, under its obfuscated name
 * m0) and the SDK's Preconditions.checkNotNull. The SDK is not served; this stand-in makes no network
 * call and reports its initialisation as complete on the main thread.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class m0 {
    public static final m0 f = new m0();

    /** OnInitializationCompleteListener of the SDK. */
    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }

    /** MobileAds.initialize(context, listener). */
    public void l0(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
        }
    }

    /** Preconditions.checkNotNull(reference, message). */
    public <T> T m(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
