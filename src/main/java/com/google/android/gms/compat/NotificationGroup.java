/*
 * Holds one row of the app-grouped list as an id, a row type and the notifications behind it.
 */
package com.google.android.gms.compat;

import java.util.List;

/**
 * One row of the grouped notification list: the header with clear-all,
 * or the notifications of one app, shown as one row and expanded into one child row each.
 */
public class NotificationGroup {
    /** Stable id of the row. */
    public long id;
    /** 1 one notification, 2 several, 3 the header; see NotificationGroupAdapter. */
    public int type;
    /**
     * Stored as given, not copied, so later changes to the caller's list show up in the row.
     */
    public List<NotificationData> notifications;

    public NotificationGroup(long id, int type, List<NotificationData> notifications) {
        this.id = id;
        this.type = type;
        this.notifications = notifications;
    }
}
