/*
 * Runs on a background thread and builds app groups from the notification store. The rows come
 * from FetchNotifications.readStore and are ordered by the view's distinctGroups. A single pass
 * then cuts that list into runs that share a package name. The header row always comes first, and
 * each run becomes one NotificationGroup whose id is its index in the returned list.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.view.GroupTitleNotificationView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the stored notifications (off the main thread) and builds the rows of the app-grouped
 * list: the "Notification Centre" header (type 3) when there is anything to show, then one group per
 * app, newest app first: type 1 for a single notification, type 2 for several.
 */
public class FetchNotificationGroups implements Callable<List<NotificationGroup>> {
    /**
     * The view provides the Context for the store and the distinctGroups ordering.
     */
    private final GroupTitleNotificationView view;

    public FetchNotificationGroups(GroupTitleNotificationView view) {
        this.view = view;
    }

    @Override
    public List<NotificationGroup> call() {
        // Grouping only joins neighbouring rows, so a package whose notifications appear in two
        // separate stretches of this list gives two groups.
        List<NotificationData> sorted = view.distinctGroups(FetchNotifications.readStore(view.context));
        List<NotificationGroup> groups = new ArrayList<>();
        if (sorted.isEmpty()) {
            // With nothing stored, the list is empty and has no header either.
            return groups;
        }
        // The header takes index 0 with an empty list, so the app groups get ids from 1 upward.
        groups.add(new NotificationGroup(0, NotificationGroupAdapter.TYPE_C, new ArrayList<>()));
        List<NotificationData> run = new ArrayList<>();
        for (NotificationData data : sorted) {
            // All rows in a run share the package of run.get(0), so a different package closes the
            // run before the new row starts another.
            if (!run.isEmpty() && !run.get(0).packageName.equals(data.packageName)) {
                addGroup(groups, run);
                run = new ArrayList<>();
            }
            run.add(data);
        }
        // The last run is never closed inside the loop, so it is flushed here; it is non-empty
        // because sorted was not empty.
        addGroup(groups, run);
        return groups;
    }

    private static void addGroup(List<NotificationGroup> groups, List<NotificationData> run) {
        int type = run.size() == 1 ? NotificationGroupAdapter.TYPE_N : NotificationGroupAdapter.TYPE_H_S;
        // The id is the list size before adding, which is the group's own index: the header is 0,
        // the first app 1 and the second app 2.
        groups.add(new NotificationGroup(groups.size(), type, run));
    }
}
