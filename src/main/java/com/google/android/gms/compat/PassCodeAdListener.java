/*
 * Supplies the passcode activity's ad container as the slot SlotAdListener works on; only the slot
 * is overridden here.
 */
package com.google.android.gms.compat;

import android.view.View;

import com.selsalor.notification.lockscreen.activity.FingerprintAndPassCodeActivity;

/**
 * Ad events of the passcode screen's native ad, on its ad slot.
 */
public class PassCodeAdListener extends SlotAdListener {
    public final FingerprintAndPassCodeActivity activity;

    public PassCodeAdListener(FingerprintAndPassCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected View slot() {
        // The field is read on each call, so the container the activity holds at that moment is
        // used.
        return activity.adContainer;
    }
}
