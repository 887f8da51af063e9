package com.google.android.gms.compat;

import android.view.View;

import com.selsalor.notification.lockscreen.service.MService;

/**
 * The service's answer to the home and recent-apps keys: an open passcode pad is cancelled, as its
 * Cancel button does, so the lock screen is back at rest.
 */
public class HelperCallback {
    public final MService service;

    public HelperCallback(MService service) {
        this.service = service;
    }

    public void onHomePressed() {
        LockScreenView lockScreenView = service.lockScreenView;
        if (lockScreenView != null && lockScreenView.passCodeScreen != null
                && lockScreenView.passCodeScreen.getVisibility() == View.VISIBLE) {
            lockScreenView.animatePassCodeVisibility(false);
        }
    }
}
