/*
 * Static helpers that check runtime permissions and notification-listener access, and that open
 * RequestPermissionActivity with an action naming the flow to run.
 */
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
public final class Permissions {
    /**
     * Private constructor, since the class has only static methods.
     */
    private Permissions() {
    }

    /** READ_PHONE_STATE granted. */
    public static boolean canReadPhoneState(Context context) {
        return granted(context, Manifest.permission.READ_PHONE_STATE);
    }

    /** Notification-listener access enabled for this package. */
    public static boolean hasNotificationAccess(Context context) {
        // Compares package names, so only access granted to this exact package counts.
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /** CAMERA granted. */
    public static boolean canUseCamera(Context context) {
        return granted(context, Manifest.permission.CAMERA);
    }

    /** Storage (READ_EXTERNAL_STORAGE) granted. */
    public static boolean canReadStorage(Context context) {
        return granted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Starts RequestPermissionActivity for the flow named by the action. */
    public static void startRequest(String action, Context context) {
        // The explicit class target means the action only selects the flow, not the activity that
        // receives it.
        Intent intent = new Intent(context, RequestPermissionActivity.class);
        intent.setAction(action);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean granted(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED counts as not granted.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
