/*
 * Drawable that draws nothing, ignores alpha and color filters and reports itself translucent. Its
 * static helpers compute shadow offset and padding from a corner radius and a shadow size.
 */
package com.google.android.gms.compat;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Drawable with helpers for computing shadow offsets and padding.
 */
public class RoundRectDrawable extends Drawable {

    /**
     * About 0.7071, so each helper adds about 0.2929 of the shadow size when corner padding is
     * requested.
     */
    public static final double COS_45 = Math.cos(Math.toRadians(45));

    public static float computeShadowOffset(float cornerRadius, float maxShadowSize, boolean addPaddingForCorners) {
        // Radius 8 and shadow 10 give 12 + 2.93 = 14.93 with corner padding and 12 without.
        return addPaddingForCorners ? (float) ((1.5f * cornerRadius) + ((1 - COS_45) * maxShadowSize)) : 1.5f * cornerRadius;
    }

    public static float computeShadowPadding(float cornerRadius, float maxShadowSize, boolean addPaddingForCorners) {
        // Radius 8 and shadow 10 give 10.93 with corner padding and 8 without.
        return addPaddingForCorners ? (float) (cornerRadius + ((1 - COS_45) * maxShadowSize)) : cornerRadius;
    }

    @Override
    public void draw(Canvas canvas) {}

    @Override
    public void setAlpha(int alpha) {}

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
