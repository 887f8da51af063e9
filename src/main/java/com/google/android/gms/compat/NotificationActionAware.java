/*
 * Lets a caller install the launch handler after the view is built.
 */
package com.google.android.gms.compat;

/**
 * A view that hands the intents of its notifications to a {@link NotificationActionEvent}.
 */
public interface NotificationActionAware {
    void setNotificationActionEvent(NotificationActionEvent event);
}
