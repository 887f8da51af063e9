/*
 * Closes RequestPermissionActivity when its write-settings dialog is cancelled, by a back press or
 * an outside touch, so the activity does not stay open behind a dismissed dialog.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;

import com.selsalor.notification.lockscreen.activity.RequestPermissionActivity;

/**
 * Cancelling RequestPermissionActivity's write-settings dialog closes the activity.
 */
public final class WriteSettingsCancel implements DialogInterface.OnCancelListener {
    public final RequestPermissionActivity activity;

    public WriteSettingsCancel(RequestPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
