package com.google.android.gms.compat;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Glide's Util.getUiThreadHandler(): one Handler on the main looper.
 */
public final class MainThreadUtil {
    private static volatile Handler handler;

    private MainThreadUtil() {
    }

    public static Handler getHandler() {
        if (handler == null) {
            synchronized (MainThreadUtil.class) {
                if (handler == null) {
                    handler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return handler;
    }
}
