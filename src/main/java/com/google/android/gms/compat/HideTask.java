/*
 * Runs on the service after hiding. launchPendingIntent always runs first, then the pad is reset.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.service.MService;

/**
 * Runs once the lock-screen window is gone: launches what the user tapped, then leaves the passcode
 * pad cleared and hidden for the next show.
 */
public class HideTask implements Runnable {
    public final MService service;

    public HideTask(MService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.launchPendingIntent();
        LockScreenView lockScreenView = service.lockScreenView;
        // The view or its pad may already be gone; then only the launch happens.
        if (lockScreenView != null && lockScreenView.passCodeScreen != null) {
            PassCodePadReset.resetPad(lockScreenView.passCodeScreen);
        }
    }
}
