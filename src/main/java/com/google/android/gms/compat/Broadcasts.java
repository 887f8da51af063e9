/*
 * Static-only helpers with a private constructor; every broadcast goes through send(), which
 * builds an intent with an action and no extras.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * App-internal broadcasts between the settings screens, the service and the lock-screen views,
 * and the purchase flag that turns ads off.
 */
public final class Broadcasts {
    /** Set only when the user has bought the ad-free version; nothing in the app writes it. */
    public static final String KEY_AD_FREE = "IS_PURCHASED";

    private Broadcasts() {
    }

    public static void send(String action, Context context) {
        Intent intent = new Intent(action);
        // setPackage limits delivery to this app's own receivers.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static boolean isAdFree(SharedPreferences prefs) {
        // A missing key counts as not purchased, so ads stay on.
        return prefs.getBoolean(KEY_AD_FREE, false);
    }

    /** Sent after the user rated the app (RatingDialogClickListener); no part of the app listens for it yet. */
    public static final String ACTION_UPDATE = "ACTION_UPDATE";

    public static void sendUpdateBroadcast(Context context) {
        send(ACTION_UPDATE, context);
    }
}
