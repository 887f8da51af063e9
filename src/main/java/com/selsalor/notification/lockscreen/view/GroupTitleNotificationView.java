/*
 * Shows the lock screen's notification groups in an expandable list and keeps them in step with a
 * notification listener service, reached by broadcasts inside this app's package. Construction
 * registers NotificationReceiver, wraps the group adapter in the expandable item manager and sends
 * a "list" command. When the service broadcasts a data-changed event, loadGroups fetches groups
 * off the main thread with FetchNotificationGroups and hands them to OnNotificationGroupsLoaded on
 * the main thread. A load asked for while the view is detached is only flagged in pendingLoad, and
 * refreshIfPending runs it later. The unregister-all broadcast runs release, which tears down the
 * receiver, manager, adapters and layout manager.
 */
package com.selsalor.notification.lockscreen.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.animation.BounceInterpolator;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.gms.compat.ListRefreshable;
import com.google.android.gms.compat.FetchNotificationGroups;
import com.google.android.gms.compat.OnNotificationGroupsLoaded;
import com.google.android.gms.compat.NotificationActionAware;
import com.google.android.gms.compat.NotificationActionEvent;
import com.google.android.gms.compat.NotificationData;
import com.google.android.gms.compat.NotificationGroup;
import com.google.android.gms.compat.NotificationGroupAdapter;
import com.google.android.gms.compat.SlideFadeItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupTitleNotificationView extends RecyclerView implements NotificationActionAware, ListRefreshable {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Groups as last fetched. loadGroups replaces this with a fresh empty list before each fetch,
     * and removeGroupNotifications indexes into it.
     */
    public List<NotificationGroup> notificationGroups;
    public NotificationGroupAdapter groupAdapter;
    public LinearLayoutManager layoutManager;
    public RecyclerViewExpandableItemManager swipeManager;
    /**
     * Set when loadGroups runs while the view is detached; refreshIfPending consumes it.
     */
    public boolean pendingLoad;

    /**
     * When false, no fetch is started, but an attached loadGroups still resets notificationGroups.
     */
    public boolean loadEnabled = true;
    /**
     * Holds every load subscription; onDetachedFromWindow clears it, which cancels fetches still
     * in flight.
     */
    public CompositeDisposable disposables;

    public RecyclerView.Adapter wrappedAdapter;
    public Context context;
    public NotificationActionEvent notificationActionListener;
    public NotificationReceiver notificationReceiver;

    public GroupTitleNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pendingLoad = false;
        this.context = context;
        this.disposables = new CompositeDisposable();

        this.notificationReceiver = new NotificationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lockscreen.NOTIFICATION_LISTENER");
        intentFilter.addAction("ACTION_UNREGISTER_ALL_CUSTOM_VIEW");
        // RECEIVER_NOT_EXPORTED exists only from Android 13; before that the compat call guards the
        // receiver with this app's signature permission.
        ContextCompat.registerReceiver(this.context, this.notificationReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        this.notificationGroups = new ArrayList<>();
        this.layoutManager = new LinearLayoutManager(this.context);
        this.swipeManager = new RecyclerViewExpandableItemManager(null);
        this.groupAdapter = new NotificationGroupAdapter(this.notificationGroups, this.context, this.swipeManager);
        this.groupAdapter.setListener(this);
        // The manager wraps the adapter (it needs stable ids); the view gets the wrapper, not
        // groupAdapter directly.
        this.wrappedAdapter = this.swipeManager.createWrappedAdapter(this.groupAdapter);
        SimpleItemAnimator animator = new SlideFadeItemAnimator(new BounceInterpolator());
        // With change animations off, an item updated in place is rebound without the cross-fade
        // that default animators play.
        animator.setSupportsChangeAnimations(false);
        setLayoutManager(this.layoutManager);
        setAdapter(this.wrappedAdapter);
        setItemAnimator(animator);
        setHasFixedSize(false);
        // Attach the manager's touch listener to this view.
        this.swipeManager.attachRecyclerView(this);
        // Asks the service for its current list; the answer comes back as a broadcast to
        // NotificationReceiver, not as a return value.
        getData();
    }

    /**
     * Fire-and-forget request: the intent is limited to this app's package and carries only the
     * list command.
     */
    private void getData() {
        Intent intent = new Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE");
        intent.setPackage(this.context.getPackageName());
        intent.putExtra("command", "list");
        this.context.sendBroadcast(intent);
    }

    @Override
    public void setRefreshEnabled(boolean flag) {
        // Calling this with false while attached still empties notificationGroups, without
        // fetching anything.
        this.loadEnabled = flag;
        loadGroups();
    }

    @Override
    public void refreshIfPending() {
        // The flag is cleared before loadEnabled is checked, so a deferred load dropped while
        // loading is disabled is not retried. Unlike loadGroups, this keeps the current
        // notificationGroups and does not check attachment.
        if (this.pendingLoad) {
            this.pendingLoad = false;
            if (this.loadEnabled) {
                // The fetch runs on an IO thread and the result is delivered on the main thread;
                // doOnError prints the stack trace before the error reaches
                // Functions.ERROR_CONSUMER.
                this.disposables.add(Single.fromCallable(new FetchNotificationGroups(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(Throwable::printStackTrace).subscribe(new OnNotificationGroupsLoaded(this), Functions.ERROR_CONSUMER));
            }
        }
    }

    @Override
    public void scrollToTop() {
        // Offset 0 pins item 0 to the top edge rather than just bringing it into view.
        this.layoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.disposables != null) {
            // clear, unlike dispose, leaves the composite usable, so loads added after a reattach
            // are still tracked.
            this.disposables.clear();
        }
    }

    @Override
    public void setNotificationActionEvent(NotificationActionEvent listener) {
        this.notificationActionListener = listener;
    }

    /**
     * Sends the service the keys and ids of every notification in group i as two parallel arrays,
     * matched index for index. An index outside notificationGroups throws inside the try, so the
     * exception is printed and nothing is sent. An empty group sends two empty arrays.
     */
    public void removeGroupNotifications(int i) {
        try {
            int groupItemCount = this.notificationGroups.get(i).notifications.size();
            String[] keys = new String[groupItemCount];
            int[] ids = new int[groupItemCount];
            for (int index = 0; index < groupItemCount; index++) {
                keys[index] = this.notificationGroups.get(i).notifications.get(index).key;
                ids[index] = this.notificationGroups.get(i).notifications.get(index).id;
            }
            Intent intent = new Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE");
            intent.setPackage(this.context.getPackageName());
            intent.putExtra("command", "remove_notifications");
            intent.putExtra("keys", keys);
            intent.putExtra("ids", ids);
            this.context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Reorders the items so that those sharing the same key follow each other, keys in order of first appearance.
    public final List<NotificationData> distinctGroups(List<NotificationData> list) {
        ArrayList<NotificationData> arrayList = new ArrayList<>();
        String groupId = "";
        int i = 0;
        // Each pass over the whole list appends every item whose packageName equals groupId, and
        // it picks as the next groupId the first packageName not yet in the output. For A1, B1,
        // A2, C1 the passes add nothing (groupId starts empty), then A1 and A2, then B1, then C1.
        // i counts the appended items, so the loop ends once all are placed. Items whose
        // packageName is empty are placed in the first pass.
        while (i < list.size()) {
            Iterator<NotificationData> it = list.iterator();
            boolean flag = true;
            // Stays equal to groupId when no new package is found, which happens only once every
            // item is placed.
            String nextGroupId = groupId;
            while (it.hasNext()) {
                NotificationData notification = it.next();
                if (notification.packageName.equals(groupId)) {
                    arrayList.add(notification);
                    i++;
                } else if (flag) {
                    boolean entryExists = false;
                    Iterator<NotificationData> it2 = arrayList.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        } else if (it2.next().packageName.equals(notification.packageName)) {
                            entryExists = true;
                            break;
                        }
                    }
                    if (!entryExists) {
                        nextGroupId = notification.packageName;
                        flag = false;
                    }
                }
            }
            groupId = nextGroupId;
        }
        return arrayList;
    }

    public final void loadGroups() {
        // While detached, this only marks the load as pending so refreshIfPending can run it later.
        if (!isAttachedToWindow()) {
            this.pendingLoad = true;
            return;
        }
        this.notificationGroups = new ArrayList<>();
        if (this.loadEnabled) {
            // Same pipeline as refreshIfPending, run only while attached and enabled.
            this.disposables.add(Single.fromCallable(new FetchNotificationGroups(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(Throwable::printStackTrace).subscribe(new OnNotificationGroupsLoaded(this), Functions.ERROR_CONSUMER));
        }
    }

    /**
     * Handles the two actions registered in the constructor. Intents without an action, and
     * listener broadcasts carrying another notification_event extra, are ignored.
     */
    public class NotificationReceiver extends BroadcastReceiver {
        public NotificationReceiver() {
        }

        @Override
        @SuppressLint("StaticFieldLeak")
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals("ACTION_UNREGISTER_ALL_CUSTOM_VIEW")) {
                        // Tears the view down; nothing here rebuilds it.
                        GroupTitleNotificationView.release(GroupTitleNotificationView.this);
                    } else if (action.equals("com.lockscreen.NOTIFICATION_LISTENER")
                            && "ios12_data_changed".equals(intent.getStringExtra("notification_event"))) {
                        GroupTitleNotificationView.this.loadGroups();
                    }
                }
            }
        }
    }

    public static void release(GroupTitleNotificationView groupTitleNotificationView) {
        // Every step is null-guarded, and the whole sequence sits in one try, so an exception at
        // any step is printed and the steps after it are skipped.
        try {
            NotificationReceiver receiver = groupTitleNotificationView.notificationReceiver;
            if (receiver != null) {
                groupTitleNotificationView.context.unregisterReceiver(receiver);
            }
            RecyclerViewExpandableItemManager manager = groupTitleNotificationView.swipeManager;
            if (manager != null) {
                // Removes the manager's touch listener from the view; the intercepting listener is
                // cleared too, so a gesture in progress is not still routed to it.
                manager.release();
                groupTitleNotificationView.swipeManager = null;
            }
            // Clearing the animator ends any running item animations before the adapter is
            // removed.
            groupTitleNotificationView.setItemAnimator(null);
            // The adapter is detached from the view before the wrapper is released.
            groupTitleNotificationView.setAdapter(null);
            if (groupTitleNotificationView.wrappedAdapter != null) {
                // releaseAll walks the wrapper chain down from wrappedAdapter and releases each
                // wrapper.
                WrapperAdapterUtils.releaseAll(groupTitleNotificationView.wrappedAdapter);
                groupTitleNotificationView.wrappedAdapter = null;
            }
            groupTitleNotificationView.layoutManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
