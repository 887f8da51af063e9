/*
 * Has a single method, so an implementation can be given as a lambda.
 */
package com.google.android.gms.compat;

import android.content.Intent;

/**
 * Receives the intents that the lock-screen views want launched: MService unlocks, then starts them.
 */
public interface NotificationActionEvent {
    void onLaunchPendingIntent(Intent intent);
}
