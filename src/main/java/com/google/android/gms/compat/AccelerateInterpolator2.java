/*
 * Returns the input times itself, so half the time gives a quarter of the change and the end stays
 * at 1.
 */
package com.google.android.gms.compat;

import android.animation.TimeInterpolator;

/**
 * Starts slowly and speeds up: the fraction squared.
 */
public class AccelerateInterpolator2 implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return input * input;
    }
}
