/*
 * Ends the lock screen's entrance chain: when the bounce finishes, the content view's animation is
 * cleared so that the finished animation does not stay attached.
 */
package com.google.android.gms.compat;

import android.view.animation.Animation;

/**
 * Listener of the content's bounce: when its passes are done, the content is left at rest.
 */
public class SlideOutAnimationListener implements Animation.AnimationListener {
    public final LockScreenView lockScreenView;

    public SlideOutAnimationListener(LockScreenView lockScreenView) {
        this.lockScreenView = lockScreenView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (lockScreenView.contentView != null) {
            // A null content view is skipped, so the callback cannot throw.
            lockScreenView.contentView.clearAnimation();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
