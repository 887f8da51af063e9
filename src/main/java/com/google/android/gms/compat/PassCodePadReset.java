/*
 * Animation listener whose end callback resets the passcode pad; resetPad is static and can also
 * be called with no animation running.
 */
package com.google.android.gms.compat;

import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.view.PassCodeScreen;

/**
 * End of the passcode pad's fade-out after a right code: the pad is hidden and reset for the next
 * show.
 */
public class PassCodePadReset implements Animation.AnimationListener {
    public final PassCodeScreen screen;

    public PassCodePadReset(PassCodeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        resetPad(screen);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Hides the pad with no digit entered, every dot off, the label back to Cancel and input on,
     * and hides the background the lock screen faded in behind it.
     */
    public static void resetPad(PassCodeScreen screen) {
        // Clearing the entered code first means the next show starts with no digits counted.
        screen.enteredCode = "";
        // Every child of passCodeContainer must be an ImageView holding a TransitionDrawable, or
        // the casts throw ClassCastException; resetTransition returns each one to its first layer.
        for (int index = 0; index < screen.passCodeContainer.getChildCount(); index++) {
            ((TransitionDrawable) ((ImageView) screen.passCodeContainer.getChildAt(index)).getDrawable()).resetTransition();
        }
        screen.cancelButton.setText(R.string.num_lockpad_cancel_button);
        // Input is turned back on here, after the fade has ended.
        screen.inputEnabled = true;
        screen.setVisibility(View.GONE);
        // Walks up the view parents to the nearest LockScreenView and stops there; if none is
        // found, the background is left as it is.
        for (ViewParent parent = screen.getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof LockScreenView) {
                LockScreenView lockScreenView = (LockScreenView) parent;
                if (lockScreenView.passCodeBackground != null) {
                    // Cancelling a running fade first stops it from overwriting the alpha of 0 set
                    // next.
                    lockScreenView.passCodeBackground.animate().cancel();
                    lockScreenView.passCodeBackground.setAlpha(0.0f);
                }
                break;
            }
        }
    }
}
