/*
 * Each row reports its own view type, and NotificationAdapter picks the row layout from it.
 */
package com.google.android.gms.compat;

/**
 * A row of the time-grouped notification list: view type 0 is a time header, any other value a
 * notification.
 */
public interface ListItem {
    int getViewType();
}
