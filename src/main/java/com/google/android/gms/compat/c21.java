package com.google.android.gms.compat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.selsalor.notification.lockscreen.activity.RequestPermissionActivity;

/**
 * Permission checks, and the start of RequestPermissionActivity for one permission flow.
 */
public final class c21 {
    private c21() {
    }

    /** READ_PHONE_STATE granted. */
    public static boolean a(Context context) {
        return granted(context, Manifest.permission.READ_PHONE_STATE);
    }

    /** Notification-listener access enabled for this package. */
    public static boolean h(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /** CAMERA granted. */
    public static boolean i(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    /** Storage (READ_EXTERNAL_STORAGE) granted. */
    public static boolean j(Context context) {
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts RequestPermissionActivity for the flow named by the action. */
    public static void n(String action, Context context) {
        Intent intent = new Intent(context, RequestPermissionActivity.class);
        intent.setAction(action);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
