/*
 * Acts as a short-lived screen that asks for one permission, chosen by the action string of the
 * launching intent. onCreate matches the action and starts the matching request: a write-settings
 * dialog, the notification-listener settings screen, or a runtime request for storage, camera, or
 * contacts and phone. It records which one in pendingPermissionType. onResume reads that marker
 * once to request again if the check still fails, and onRequestPermissionsResult closes the
 * activity whatever the answer. A null intent, a null action or an unknown action starts nothing
 * and leaves the activity open.
 */
package com.selsalor.notification.lockscreen.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.compat.Permissions;
import com.google.android.gms.compat.WriteSettingsOkClick;
import com.google.android.gms.compat.WriteSettingsCancel;
import com.google.android.gms.compat.BaseActivity;
import com.lockscreen.notification.os15.R;

public class RequestPermissionActivity extends BaseActivity {
    public Context appContext;
    /**
     * -1 means nothing is pending, and 0 to 4 match the branches of onCreate in order; only 2, 3
     * and 4 have a case in onResume.
     */
    public int pendingPermissionType = -1;
    public final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    public final String[] cameraPermissions = new String[]{Manifest.permission.CAMERA};
    /**
     * Each array is passed as one request, so both entries here are asked for together under code
     * 2029.
     */
    public final String[] contactsAndPhonePermissions = new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("INTENT_EXTRA_SETTINGS_PERMISSION")) {
                    String title = getString(R.string.request_permission);
                    String message = getString(R.string.request_write_permission_detail);
                    try {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle(title);
                        builder.setMessage(message);
                        String string = getString(android.R.string.ok);
                        builder.setPositiveButton(string, new WriteSettingsOkClick(this, 1));
                        WriteSettingsCancel listener = new WriteSettingsCancel(this);
                        builder.setOnCancelListener(listener);
                        builder.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the dialog cannot be built or shown the activity closes, yet the
                        // marker is still set to 0 on the next line.
                        finish();
                    }
                    this.pendingPermissionType = 0;
                } else if (action.equals("INTENT_EXTRA_GRANT_NOTIFICATION_PERMISSION")) {
                    try {
                        // Below API 23 this branch opens nothing and does not finish, so the empty
                        // activity stays on screen.
                        if (Build.VERSION.SDK_INT >= 23) {
                            Intent listenerSettings = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                            listenerSettings.setFlags(268435456);
                            // Started from the application context, and the activity finishes
                            // right after, so marker 1 is set but no case in onResume handles it.
                            this.appContext.startActivity(listenerSettings);
                            this.pendingPermissionType = 1;
                            finish();
                        }
                    } catch (Exception ex) {
                        finish();
                    }
                } else if (action.equals("INTENT_EXTRA_GRANT_WRITE_EXTERNAL_PERMISSION")) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Code 2027 is the only request code that onRequestPermissionsResult tells
                        // apart from the others.
                        ActivityCompat.requestPermissions(this, this.storagePermissions, 2027);
                        this.pendingPermissionType = 2;
                    }
                } else if (action.equals("INTENT_EXTRA_GRANT_CAMERA_PERMISSION")) {
                    if (Build.VERSION.SDK_INT >= 23) {
                        ActivityCompat.requestPermissions(this, this.cameraPermissions, 2028);
                        this.pendingPermissionType = 3;
                    }
                } else if (action.equals("INTENT_EXTRA_CALL_PHONE_PERMISSION") && Build.VERSION.SDK_INT >= 23) {
                    ActivityCompat.requestPermissions(this, this.contactsAndPhonePermissions, 2029);
                    this.pendingPermissionType = 4;
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 2027 runs the storage check; every request code reaches finish, so the
        // activity closes after any answer.
        if (requestCode == 2027 && Build.VERSION.SDK_INT >= 23) {
            Permissions.canReadStorage(this.appContext);
        }
        finish();
    }

    @Override
    public void onResume() {
        // The first resume follows onCreate directly, so for markers 2 to 4 the check runs just
        // after the first request went out. If it reports not granted, the same request and code
        // are sent again. Resetting to -1 keeps this to one repeat per launch.
        if (Build.VERSION.SDK_INT >= 23) {
            switch (this.pendingPermissionType) {
                case 2:
                    if (!Permissions.canReadStorage(this.appContext)) {
                        ActivityCompat.requestPermissions(this, this.storagePermissions, 2027);
                    }
                    this.pendingPermissionType = -1;
                    break;
                case 3:
                    if (!Permissions.canUseCamera(this.appContext)) {
                        ActivityCompat.requestPermissions(this, this.cameraPermissions, 2028);
                    }
                    this.pendingPermissionType = -1;
                    break;
                case 4:
                    if (!Permissions.canUseCamera(this.appContext)) {
                        ActivityCompat.requestPermissions(this, this.contactsAndPhonePermissions, 2029);
                    }
                    this.pendingPermissionType = -1;
                    break;
            }
        }
        super.onResume();
    }
}
