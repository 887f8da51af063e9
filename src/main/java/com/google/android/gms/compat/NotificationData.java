/*
 * Extends the stored notification row with two fields that exist only in memory, for the service's
 * own list.
 */
package com.google.android.gms.compat;

import android.app.PendingIntent;

import androidx.room.Ignore;

import com.selsalor.notification.lockscreen.db.notification.UserNotification;

/**
 * A posted notification as NotificationService lists it: the stored columns of UserNotification
 * (id, notificationId, packageName, appName, postTime, title, content, key) plus whether it can be
 * cleared and its content intent, which only the service's own list keeps. Rows read back from
 * the store have clearable false and no content intent.
 */
public class NotificationData extends UserNotification {
    @Ignore
    public boolean clearable;

    @Ignore
    public PendingIntent contentIntent;
}
