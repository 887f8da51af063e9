package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.db.notification.UserNotification;

import java.util.List;

/**
 * The UserNotification table: NotificationService replaces its rows with each fresh list and the
 * lock-screen lists read them back. Implemented by UserNotificationDao_Impl on Room's runtime.
 */
public interface UserNotificationDao {
    /** Every stored notification, newest post time first. */
    List<NotificationData> getAll();

    /** Deletes every row and inserts these, in one transaction. */
    void replaceAll(List<? extends UserNotification> notifications);
}
