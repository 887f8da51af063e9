/*
 * Handles OK on RequestPermissionActivity's permission dialog. For kind 1 it opens the system page
 * where this app's write-settings access is granted; for every kind, the activity then finishes.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.selsalor.notification.lockscreen.activity.RequestPermissionActivity;

/**
 * OK of RequestPermissionActivity's write-settings dialog (kind 1): opens the system's write-settings
 * page for this app and closes the activity.
 */
public final class WriteSettingsOkClick implements DialogInterface.OnClickListener {
    public final RequestPermissionActivity activity;
    public final int kind;

    public WriteSettingsOkClick(RequestPermissionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 1) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            // The package: Uri points the settings page at this app instead of the full list of
            // apps.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
        }
        // finish runs whether or not a page was opened, so OK always closes the activity.
        activity.finish();
    }
}
