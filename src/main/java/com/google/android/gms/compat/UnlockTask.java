/*
 * Runs the last step of a correct passcode: the pad is cleared through PassCodePadReset, then the
 * screen's listener, if set, hides the lock screen.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.view.PassCodeScreen;

/**
 * Runs shortly after the right passcode: the pad is reset for the next show and the listener
 * takes the lock screen away (MService then launches what was waiting behind the passcode).
 */
public class UnlockTask implements Runnable {
    public final PassCodeScreen screen;

    public UnlockTask(PassCodeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        // Reset at once rather than at the end of a fade: once the lock screen leaves the window
        // no animation runs to its end.
        PassCodePadReset.resetPad(screen);
        // With no listener, the pad is still reset but the lock screen stays.
        if (screen.passCodeEventListener != null) {
            screen.passCodeEventListener.hideLockScreen();
        }
    }
}
