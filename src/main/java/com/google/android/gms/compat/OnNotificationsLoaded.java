/*
 * Consumer that swaps a freshly loaded row list into the time-grouped view.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.view.GroupTimeNotificationView;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * On the main thread, puts the loaded rows into the time-grouped list in place (its adapter holds
 * the same list) and redraws it.
 */
public class OnNotificationsLoaded implements Consumer<List<ListItem>> {
    private final GroupTimeNotificationView view;

    public OnNotificationsLoaded(GroupTimeNotificationView view) {
        this.view = view;
    }

    @Override
    public void accept(List<ListItem> rows) {
        // Clearing and refilling the existing list, rather than assigning a new one, keeps the
        // adapter's reference valid; an empty result leaves the list empty.
        view.notifications.clear();
        view.notifications.addAll(rows);
        view.adapter.notifyDataSetChanged();
    }
}
