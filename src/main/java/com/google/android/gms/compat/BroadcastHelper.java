/*
 * Keeps what one receiver needs: the context, the filter, a callback slot and the Receiver;
 * Receiver is an inner class, so each instance reaches this helper's fields.
 */
package com.google.android.gms.compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The lock-screen service's second receiver: MService registers it in onCreate and releases it in
 * onDestroy. Its callers name no broadcast for it, so its filter holds no action and it receives
 * nothing.
 */
public class BroadcastHelper {
    public final Context context;
    public final IntentFilter filter = new IntentFilter();
    public HelperCallback callback;
    public Receiver receiver;

    public BroadcastHelper(Context context) {
        this.context = context;
    }

    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }
}
