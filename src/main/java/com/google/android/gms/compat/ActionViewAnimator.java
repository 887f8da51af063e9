/*
 * Scales a view to 85% of its size when pressed and back to 100% on release, over 100 ms each way.
 */
package com.google.android.gms.compat;

import android.view.View;

/**
 * Press animation of the lock screen's image buttons: the button
 * shrinks a little while pressed and grows back on release. It keeps no state, so one instance
 * serves several buttons.
 */
public class ActionViewAnimator {
    public static final float PRESSED_SCALE = 0.85f;
    public static final long DURATION = 100L;

    public void animatePress(View view, boolean pressed) {
        float scale = pressed ? PRESSED_SCALE : 1.0f;
        // Cancelling first lets a quick release start from wherever the shrink had reached.
        view.animate().cancel();
        view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION).start();
    }
}
