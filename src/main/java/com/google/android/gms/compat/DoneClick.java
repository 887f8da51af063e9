/*
 * Passes MainSettingsActivity.class to RequestActivity.openActivity, which decides how the screen
 * starts; the clicked view is not used, so the listener fits any view.
 */
package com.google.android.gms.compat;

import android.view.View;

import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.activity.RequestActivity;

/**
 * RequestActivity's Done: opens the main settings screen.
 */
public final class DoneClick implements View.OnClickListener {
    public final RequestActivity activity;

    public DoneClick(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openActivity(MainSettingsActivity.class);
    }
}
