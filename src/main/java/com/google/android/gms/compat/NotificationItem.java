/*
 * Wraps one NotificationData as a row of the time-grouped list that always reports view type 1.
 */
package com.google.android.gms.compat;

/**
 * A notification row of the time-grouped list.
 */
public class NotificationItem implements ListItem {
    public static final int VIEW_TYPE = 1;

    public NotificationData data;

    public NotificationItem(NotificationData data) {
        this.data = data;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }
}
