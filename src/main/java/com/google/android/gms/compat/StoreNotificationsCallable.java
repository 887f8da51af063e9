/*
 * Saves the list the service just built. Content is masked first when the service hides it, then
 * the whole table is replaced in one call, and the same list is returned as the result.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.db.AppDatabase;
import com.selsalor.notification.lockscreen.service.NotificationService;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Writes NotificationService's fresh list to the UserNotification store (run off the main thread).
 * While the service hides content, each stored text is the service's hiddenText.
 */
public final class StoreNotificationsCallable implements Callable<Object> {
    public final NotificationService service;
    public final List<NotificationData> notifications;

    public StoreNotificationsCallable(NotificationService service, List<NotificationData> notifications) {
        this.service = service;
        this.notifications = notifications;
    }

    @Override
    public Object call() {
        if (service.hideContent) {
            for (NotificationData notification : notifications) {
                // The objects are changed in place, so anyone still holding this list sees the
                // hidden text too.
                notification.content = service.hiddenText;
            }
        }
        // replaceAll deletes every row first, so an empty list clears the table.
        AppDatabase.getInstance(service).userNotificationDao().replaceAll(notifications);
        return notifications;
    }
}
