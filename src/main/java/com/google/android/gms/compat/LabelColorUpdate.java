/*
 * Update listener for a ValueAnimator whose animated values are colour ints; every frame writes
 * the current colour to activity.changePasscodeText.
 */
package com.google.android.gms.compat;

import android.animation.ValueAnimator;

import com.selsalor.notification.lockscreen.activity.FingerprintAndPassCodeActivity;

/**
 * Applies each frame of the colour tween to the change-passcode label.
 */
public class LabelColorUpdate implements ValueAnimator.AnimatorUpdateListener {
    public final FingerprintAndPassCodeActivity activity;

    public LabelColorUpdate(FingerprintAndPassCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that yields Integer values; any other value type throws
        // ClassCastException here.
        activity.changePasscodeText.setTextColor((Integer) animation.getAnimatedValue());
    }
}
