/*
 * Routes the toolbar tap to the activity's onBackPressed, so any back handling the activity adds
 * covers the toolbar button too.
 */
package com.google.android.gms.compat;

import android.view.View;

import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;

/**
 * The toolbar's back button: leaves the screen as the system back does.
 */
public class BackClick implements View.OnClickListener {
    public final BackgroundSettingsActivity activity;

    public BackClick(BackgroundSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
