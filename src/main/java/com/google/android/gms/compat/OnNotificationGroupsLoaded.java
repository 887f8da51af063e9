/*
 * Consumer that stores a freshly loaded group list on the app-grouped view and its adapter, then
 * redraws.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.view.GroupTitleNotificationView;

import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * On the main thread, gives the loaded groups to the app-grouped list and to its adapter as one
 * list, so taps index the rows they show, and redraws it.
 */
public class OnNotificationGroupsLoaded implements Consumer<List<NotificationGroup>> {
    private final GroupTitleNotificationView view;

    public OnNotificationGroupsLoaded(GroupTitleNotificationView view) {
        this.view = view;
    }

    @Override
    public void accept(List<NotificationGroup> groups) {
        // The view and the adapter get the same list object, so a tap position read from the view
        // matches the row the adapter drew.
        view.notificationGroups = groups;
        view.groupAdapter.setGroups(groups);
        view.groupAdapter.notifyDataSetChanged();
    }
}
