package com.google.android.gms.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Watches the system's close-dialogs broadcast, which tells of the home and recent-apps keys, and
 * hands those presses to its callback.
 */
public class BroadcastHelper {
    public final Context context;
    public final IntentFilter filter;
    public HelperCallback callback;
    public Receiver receiver;

    public BroadcastHelper(Context context) {
        this.context = context;
        // A protected system broadcast, so registering without an export flag is allowed.
        this.filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    }

    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) || callback == null) {
                return;
            }
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason) || "recentapps".equals(reason)) {
                callback.onHomePressed();
            }
        }
    }
}
