/*
 * Lists notifications in a vertical RecyclerView and talks to the app's notification listener
 * service only through broadcasts restricted to this package. The constructor registers a
 * receiver, gives the adapter a reference to this view and sends a "list" command. Later
 * "ios11_data_changed" events call refreshData, which loads with FetchNotifications on an IO
 * thread and hands the result to OnNotificationsLoaded on the main thread. While the view is
 * detached, a refresh is only recorded in refreshPending and runs later through refreshIfPending.
 * The remove and view methods take an index into notifications, the list handed to the adapter,
 * and read the NotificationItem's key and ids from it.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.compat.BaseTranslateItemAnimator;
import com.google.android.gms.compat.FetchNotifications;
import com.google.android.gms.compat.ListItem;
import com.google.android.gms.compat.ListRefreshable;
import com.google.android.gms.compat.NotificationActionAware;
import com.google.android.gms.compat.NotificationActionEvent;
import com.google.android.gms.compat.NotificationAdapter;
import com.google.android.gms.compat.NotificationData;
import com.google.android.gms.compat.NotificationItem;
import com.google.android.gms.compat.OnNotificationsLoaded;
import com.selsalor.notification.lockscreen.service.MService;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

public class GroupTimeNotificationView extends RecyclerView implements ListRefreshable, NotificationActionAware {

    /**
     * Passed to the adapter at construction and indexed by the remove and view methods, so the
     * positions those methods receive refer to this list.
     */
    public List<ListItem> notifications;
    public NotificationReceiver receiver;
    public LinearLayoutManager layoutManager;
    public NotificationActionEvent actionListener;
    public NotificationAdapter adapter;
    /**
     * When false, refreshData and refreshIfPending skip loading; refreshData still records a
     * pending refresh while the view is detached.
     */
    public boolean refreshEnabled = true;

    public Context context;
    public boolean refreshPending = false;
    /**
     * Holds the in-flight loads; clear() on detach disposes them but, unlike dispose(), leaves the
     * container usable for loads started after reattaching.
     */
    public CompositeDisposable disposables;

    public GroupTimeNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        disposables = new CompositeDisposable();
        receiver = new NotificationReceiver();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lockscreen.NOTIFICATION_LISTENER");
        intentFilter.addAction("ACTION_UNREGISTER_ALL_CUSTOM_VIEW");
        // NOT_EXPORTED keeps other apps from reaching this receiver: the flag from API 33, this
        // app's signature permission before that.
        ContextCompat.registerReceiver(this.context, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        notifications = new ArrayList<>();
        layoutManager = new LinearLayoutManager(this.context);

        setLayoutManager(layoutManager);

        NotificationAdapter notificationAdapter = adapter = new NotificationAdapter(notifications, this.context);
        setAdapter(notificationAdapter);

        setItemAnimator(new BaseTranslateItemAnimator(new AccelerateInterpolator()));

        // Gives the adapter a reference back to this view.
        notificationAdapter.listener = this;

        setHasFixedSize(false);

        // Asks the service for the current list right away rather than waiting for a change event.
        getData();
    }

    private void getData() {
        Intent getListIntent = new Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE");
        // setPackage makes the broadcast explicit, so only receivers in this app get the command.
        getListIntent.setPackage(context.getPackageName());
        getListIntent.putExtra("command", "list");
        context.sendBroadcast(getListIntent);
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        // Runs a refresh at once, so enabling shows fresh data immediately; when disabled, it only
        // records a pending refresh if the view is detached.
        refreshData();
    }

    @Override
    public void refreshIfPending() {
        if (refreshPending) {
            // The flag is cleared even when refresh is disabled, so a pending refresh is dropped
            // rather than kept for later.
            refreshPending = false;

            if (refreshEnabled) {
                disposables.add(Single.fromCallable(new FetchNotifications(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(Throwable::printStackTrace).subscribe(new OnNotificationsLoaded(this), Functions.ERROR_CONSUMER));
            }
        }
    }

    @Override
    public void scrollToTop() {
        // Jump back to the first item on the next layout pass
        LinearLayoutManager linearlayoutmanager = layoutManager;
        linearlayoutmanager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (disposables != null) {
            disposables.clear();
        }
    }

    @Override
    public void setNotificationActionEvent(NotificationActionEvent notificationActionEvent) {
        actionListener = notificationActionEvent;
    }

    public void removeNotificationsAfter(int i) {
        try {
            // Sized to the whole list as an upper bound, then trimmed to the collected count by
            // the copies below.
            String[] removeNotificationKeys = new String[notifications.size()];
            int[] removeNotificationIds = new int[notifications.size()];
            int removeNotificationCount = 0;

            // Collects the items after position i up to, but not including, the next view-type-0
            // item. For a list [type 0, A, B, type 0, C] and i = 0, A and B are gathered and the
            // loop stops at index 3, giving a count of 2; if i is the last index, empty arrays are
            // sent.
            for (int insert = i + 1; insert < notifications.size(); insert++) {
                if (notifications.get(insert).getViewType() == 0) {
                    break;
                }

                // Any item reached here is cast to NotificationItem; a different type throws, and
                // the catch drops the whole request.
                removeNotificationKeys[removeNotificationCount] = ((NotificationItem)notifications.get(insert)).data.key;
                removeNotificationIds[removeNotificationCount] = ((NotificationItem)notifications.get(insert)).data.id;
                removeNotificationCount++;
            }

            String[] removeNotificationKeysToRemove = new String[removeNotificationCount];
            int[] removeNotificationIdsToRemove = new int[removeNotificationCount];

            System.arraycopy(removeNotificationKeys, 0, removeNotificationKeysToRemove, 0, removeNotificationCount);
            System.arraycopy(removeNotificationIds, 0, removeNotificationIdsToRemove, 0, removeNotificationCount);

            Intent removeNotificationIntent = new Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE");
            removeNotificationIntent.setPackage(context.getPackageName());
            removeNotificationIntent.putExtra("command", "remove_notifications");
            removeNotificationIntent.putExtra("keys", removeNotificationKeysToRemove);
            removeNotificationIntent.putExtra("ids", removeNotificationIdsToRemove);
            context.sendBroadcast(removeNotificationIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeNotification(int i) {
        try {
            String removeNotificationKey = ((NotificationItem) notifications.get(i)).data.key;
            int removeNotificationId = ((NotificationItem) notifications.get(i)).data.id;

            Intent removeNotificationIntent = new Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE");
            removeNotificationIntent.setPackage(context.getPackageName());
            removeNotificationIntent.putExtra("command", "remove_notification");
            removeNotificationIntent.putExtra("key", removeNotificationKey);
            removeNotificationIntent.putExtra("id", removeNotificationId);
            context.sendBroadcast(removeNotificationIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void viewNotification(int i) {
        try {
            NotificationData viewNotificationData = ((NotificationItem) notifications.get(i)).data;

            Intent viewNotificationIntent = new Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE");
            viewNotificationIntent.setPackage(context.getPackageName());
            viewNotificationIntent.putExtra("command", "view_notification");
            viewNotificationIntent.putExtra("id", viewNotificationData.id);
            viewNotificationIntent.putExtra("notification_id", viewNotificationData.notificationId);

            // Unlike the remove commands, this intent is not broadcast; it goes to actionListener,
            // and nothing happens when none is set.
            if (actionListener != null) {
                actionListener.onLaunchPendingIntent(viewNotificationIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshData() {
        // A detached view has no window to show data in, so the load is postponed until
        // refreshIfPending is called.
        if (!isAttachedToWindow()) {
            refreshPending = true;

            return;
        }

        if (refreshEnabled) {
            disposables.add(Single.fromCallable(new FetchNotifications(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(Throwable::printStackTrace).subscribe(new OnNotificationsLoaded(this), Functions.ERROR_CONSUMER));
        }
    }

    public class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String receiverAction = intent.getAction();

                if (receiverAction != null) {
                    switch (receiverAction) {
                        case "com.lockscreen.NOTIFICATION_LISTENER":
                            String notificationEvent = intent.getStringExtra("notification_event");

                            // Only this event triggers a reload; other values of
                            // notification_event are ignored.
                            if ("ios11_data_changed".equals(notificationEvent)) {
                                refreshData();
                            }

                            break;
                        case "ACTION_UNREGISTER_ALL_CUSTOM_VIEW":
                            try {
                                if (receiver != null) {
                                    // The receiver unregisters itself; a second such broadcast
                                    // finds it already unregistered, throws
                                    // IllegalArgumentException and is caught here.
                                    GroupTimeNotificationView.this.context.unregisterReceiver(receiver);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                    }
                }
            }
        }
    }
}
