/*
 * Maps progress t from 0 to 1 to sin(4πt)·(1−t): two full swings whose size shrinks linearly,
 * giving 0 at both ends; at t = 0.125 the value is 0.875.
 */
package com.google.android.gms.compat;

import android.animation.TimeInterpolator;

/**
 * Shake curve for a wrong passcode: a sine of two periods that dies away and ends at 0, so the
 * shaken views come back to where they started.
 */
public class ShakeInterpolator implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (Math.sin(input * Math.PI * 4) * (1.0f - input));
    }
}
