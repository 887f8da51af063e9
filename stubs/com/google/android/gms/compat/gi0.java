/*
 * Stand-in for the Google Mobile Ads SDK's logger (obfuscated gi0): e = error, c = warning.
 */
package com.google.android.gms.compat;

import android.util.Log;

public class gi0 {
    private static final String TAG = "Ads";

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void c(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
