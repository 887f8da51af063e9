/*
 * Animation listener that works only at the end, handing the screen to PassCodePadReset.resetPad;
 * start and repeat do nothing.
 */
package com.google.android.gms.compat;

import android.view.animation.Animation;

import com.selsalor.notification.lockscreen.view.PassCodeScreen;

/**
 * End of the passcode pad's fade-out on Cancel: without fillAfter the pad would pop back, so it is
 * hidden and reset for the next show.
 */
public class CancelFadeOutListener implements Animation.AnimationListener {
    public final PassCodeScreen screen;

    public CancelFadeOutListener(PassCodeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs once the fade has fully finished, so the pad is not reset while still fading.
        PassCodePadReset.resetPad(screen);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
