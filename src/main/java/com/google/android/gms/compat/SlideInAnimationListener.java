/*
 * Chains the lock screen's two entrance animations. When the slide-in ends, it starts
 * LockScreenView's slideOutAnimation on the content view, and the listener of that animation then
 * clears it.
 */
package com.google.android.gms.compat;

import android.view.animation.Animation;

/**
 * Listener of the lock screen's entrance slide: when it ends, the content goes on with the bounce.
 */
public class SlideInAnimationListener implements Animation.AnimationListener {
    public final LockScreenView lockScreenView;

    public SlideInAnimationListener(LockScreenView lockScreenView) {
        this.lockScreenView = lockScreenView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // If either field is null, the chain ends here with no bounce.
        if (lockScreenView.contentView != null && lockScreenView.slideOutAnimation != null) {
            lockScreenView.contentView.startAnimation(lockScreenView.slideOutAnimation);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
