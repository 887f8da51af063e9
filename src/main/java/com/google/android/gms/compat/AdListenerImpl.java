/*
 * Ties SlotAdListener's handling to the background screen by answering slot() with that activity's
 * adContainer, read afresh at each call.
 */
package com.google.android.gms.compat;

import android.view.View;

import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;

/**
 * Ad events of the background screen's native ad, on its ad slot.
 */
public class AdListenerImpl extends SlotAdListener {
    public final BackgroundSettingsActivity activity;

    public AdListenerImpl(BackgroundSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    protected View slot() {
        return activity.adContainer;
    }
}
