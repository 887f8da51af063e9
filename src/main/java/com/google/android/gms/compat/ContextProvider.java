/*
 * Static holder: get() returns null until set() has run, and a later set() replaces the stored
 * context.
 */
package com.google.android.gms.compat;

import android.content.Context;

/**
 * Holds the application context, set once by MyApplication.
 */
public final class ContextProvider {
    private static Context context;

    private ContextProvider() {
    }

    public static Context get() {
        return context;
    }

    public static void set(Context applicationContext) {
        context = applicationContext;
    }
}
