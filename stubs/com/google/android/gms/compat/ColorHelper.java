package com.google.android.gms.compat;

import androidx.core.graphics.ColorUtils;

/**
 * Stand-in name for androidx.core's ColorUtils.
 */
public final class ColorHelper {
    private ColorHelper() {
    }

    public static int setAlphaComponent(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
