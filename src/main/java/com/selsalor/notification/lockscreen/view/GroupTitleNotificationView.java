package com.selsalor.notification.lockscreen.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.view.animation.BounceInterpolator;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.compat.d71;
import com.google.android.gms.compat.g61;
import com.google.android.gms.compat.i61;
import com.google.android.gms.compat.j60;
import com.google.android.gms.compat.k21;
import com.google.android.gms.compat.l21;
import com.google.android.gms.compat.m21;
import com.google.android.gms.compat.n21;
import com.google.android.gms.compat.ns0;
import com.google.android.gms.compat.os0;
import com.google.android.gms.compat.p11;
import com.google.android.gms.compat.q11;
import com.google.android.gms.compat.s61;
import com.google.android.gms.compat.s71;
import com.google.android.gms.compat.tx0;
import com.google.android.gms.compat.vx0;
import com.google.android.gms.compat.wi;
import com.google.android.gms.compat.y01;
import com.google.android.gms.compat.y21;
import com.google.android.gms.compat.z01;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * RecyclerView of notification groups. It registers its own broadcast receiver when built, and
 * only release unregisters that receiver and drops the swipe wiring.
 */
public class GroupTitleNotificationView extends RecyclerView implements y01, y21 {

    public static final int DEFAULT_INDEX = 0;

    public List<p11> notificationGroups;
    public tx0 groupAdapter;
    public LinearLayoutManager layoutManager;
    public os0 swipeManager;
    public boolean pendingLoad;

    public boolean loadEnabled = true;
    public i61 disposables;

    public RecyclerView.Adapter wrappedAdapter;
    public Context context;
    public z01 notificationActionListener;
    public NotificationReceiver notificationReceiver;

    /**
     * Order matters here. The receiver is registered first, then the adapter is wrapped and
     * attached, then the swipe touch listener is installed, and only then is the list requested.
     */
    public GroupTitleNotificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.pendingLoad = false;
        this.context = context;
        this.disposables = new i61();

        this.notificationReceiver = new NotificationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lockscreen.NOTIFICATION_LISTENER");
        // RECEIVER_NOT_EXPORTED exists only from Android 13, so older releases use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.context.registerReceiver(this.notificationReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.context.registerReceiver(this.notificationReceiver, intentFilter);
        }

        this.notificationGroups = new ArrayList<>();
        this.layoutManager = new LinearLayoutManager(this.context);
        this.swipeManager = new os0(null);
        this.groupAdapter = new tx0(this.notificationGroups, this.context, this.swipeManager);
        this.groupAdapter.k = this;
        os0 manager = this.swipeManager;
        tx0 adapter = this.groupAdapter;
        // Construction ends with IllegalArgumentException unless adapter.e_2 is set. It ends with
        // IllegalStateException if manager.c is already set.
        if (adapter.e_2) {
            if (manager.c == null) {
                os0.d state = manager.a;
                // Ids held in manager.a go to the wrapper once and are then cleared, so a later
                // wrap does not reuse them.
                long[] initialIds = state != null ? state.d : null;
                manager.a = null;
                ns0 wrapped = new ns0(manager, adapter, initialIds);
                manager.c = wrapped;
                wrapped.q = null;
                wrapped.r = null;
                this.wrappedAdapter = wrapped;
                wi animator = new vx0(new BounceInterpolator());
                animator.g = false;
                setLayoutManager(this.layoutManager);
                // The view gets the wrapper, not groupAdapter directly.
                setAdapter(this.wrappedAdapter);
                setItemAnimator(animator);
                setHasFixedSize(false);
                // Attach the swipe manager's touch listener to this view.
                os0 currentSwipeManager = this.swipeManager;
                // This throws instead of attaching if release has already cleared d or if b is
                // already set.
                RecyclerView.OnItemTouchListener touchListener = currentSwipeManager.d;
                if (touchListener == null) {
                    throw new IllegalStateException("Accessing released object");
                }
                if (currentSwipeManager.b != null) {
                    throw new IllegalStateException("RecyclerView instance has already been set");
                }
                currentSwipeManager.b = this;
                mOnItemTouchListeners.add(touchListener);
                // Touch slop is read from the context of the view just stored in b, so b must be
                // set before this line.
                currentSwipeManager.f = ViewConfiguration.get(currentSwipeManager.b.getContext()).getScaledTouchSlop();
                // Sent last, so any reload it leads to finds the receiver, adapter and layout
                // already in place.
                getData();
                return;
            }
            throw new IllegalStateException("already have a wrapped adapter");
        }
        throw new IllegalArgumentException("The passed adapter does not support stable IDs");
    }

    private void getData() {
        Intent intent = new Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE");
        // setPackage limits delivery to receivers in this app's package.
        intent.setPackage(this.context.getPackageName());
        intent.putExtra("command", "list");
        this.context.sendBroadcast(intent);
    }

    @Override
    public void a(boolean flag) {
        // The flag is stored before reloading. With false, loadGroups only replaces the list.
        this.loadEnabled = flag;
        loadGroups();
    }

    @Override
    public void c() {
        // Runs a load that loadGroups deferred while detached. The flag is cleared first, so each
        // deferral runs at most once, and never while loading is disabled.
        if (this.pendingLoad) {
            this.pendingLoad = false;
            if (this.loadEnabled) {
                i61 composite = this.disposables;
                l21 loader = new l21(this);
                composite.b(new d71<>(loader).b(g61.a()).f(s71.a_3).a(Throwable::printStackTrace).c(new k21(this), s61.d));
            }
        }
    }

    @Override
    public void d() {
        // Same effect as scrolling to position 0 with offset 0. The saved anchor is cleared so a
        // pending restored state cannot override the new target.
        this.layoutManager.mPendingScrollPosition = 0;
        this.layoutManager.mPendingScrollPositionOffset = 0;
        LinearLayoutManager.SavedState savedState = this.layoutManager.mPendingSavedState;
        if (savedState != null) {
            savedState.mAnchorPosition = -1;
        }
        this.layoutManager.requestLayout();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.disposables != null) {
            this.disposables.c();
        }
    }

    @Override
    public void setNotificationActionEvent(z01 listener) {
        this.notificationActionListener = listener;
    }

    /**
     * Sends the keys and ids of every item in group i in one broadcast, with keys[k] and ids[k]
     * taken from the same item. An out-of-range i is caught and only printed, and an empty group
     * sends empty arrays.
     */
    public void removeGroupNotifications(int i) {
        try {
            int groupItemCount = this.notificationGroups.get(i).b.size();
            String[] keys = new String[groupItemCount];
            int[] ids = new int[groupItemCount];
            for (int index = 0; index < groupItemCount; index++) {
                keys[index] = this.notificationGroups.get(i).b.get(index).h;
                ids[index] = this.notificationGroups.get(i).b.get(index).a;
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
    public final List<q11> distinctGroups(List<q11> list) {
        // Each pass scans the whole list and adds the items with the current key. It then picks
        // the first key not yet in the output as the next one. i counts added items, so the loop
        // stops once every item is placed. Example: keys A, B, A, C, B give A, A, B, B, C. An
        // empty list returns empty, and an item with a null key throws.
        ArrayList<q11> arrayList = new ArrayList<>();
        String groupId = "";
        int i = 0;
        while (i < list.size()) {
            Iterator<q11> it = list.iterator();
            boolean flag = true;
            String str = groupId;
            while (it.hasNext()) {
                q11 notification = it.next();
                if (notification.c.equals(groupId)) {
                    arrayList.add(notification);
                    i++;
                } else if (flag) {
                    boolean entryExists = false;
                    Iterator<q11> it2 = arrayList.iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        } else if (it2.next().c.equals(notification.c)) {
                            entryExists = true;
                            break;
                        }
                    }
                    // A key already in the output is never chosen again, so each key forms exactly
                    // one run.
                    if (!entryExists) {
                        str = notification.c;
                        flag = false;
                    }
                }
            }
            groupId = str;
        }
        return arrayList;
    }

    public final void loadGroups() {
        // While detached, this only marks the load as pending so c() can run it later.
        if (!isAttachedToWindow()) {
            this.pendingLoad = true;
            return;
        }
        // The list is replaced on every attached call, even with loading disabled.
        this.notificationGroups = new ArrayList<>();
        if (this.loadEnabled) {
            i61 composite = this.disposables;
            m21 loader = new m21(this);
            composite.b(new d71<>(loader).b(g61.a()).f(s71.a_3).a(Throwable::printStackTrace).c(new n21(this), s61.d));
        }
    }

    public class NotificationReceiver extends BroadcastReceiver {
        public NotificationReceiver() {
        }

        @Override
        @SuppressLint("StaticFieldLeak")
        public void onReceive(Context context, Intent intent) {
            // Only the data-changed event on the listener action reloads; other events on that
            // action are ignored.
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals("ACTION_UNREGISTER_ALL_CUSTOM_VIEW")) {
                        GroupTitleNotificationView.release(GroupTitleNotificationView.this);
                    } else if (action.equals("com.lockscreen.NOTIFICATION_LISTENER")
                            && "ios12_data_changed".equals(intent.getStringExtra("notification_event"))) {
                        GroupTitleNotificationView.this.loadGroups();
                    }
                }
            }
        }
    }

    /**
     * Any exception is caught and printed, so a failing step leaves the later fields set.
     * notificationReceiver is never cleared, so a second call fails at unregisterReceiver and
     * changes nothing else.
     */
    public static void release(GroupTitleNotificationView groupTitleNotificationView) {
        try {
            NotificationReceiver receiver = groupTitleNotificationView.notificationReceiver;
            if (receiver != null) {
                groupTitleNotificationView.context.unregisterReceiver(receiver);
            }
            os0 manager = groupTitleNotificationView.swipeManager;
            if (manager != null) {
                if (!(manager.b == null || manager.d == null)) {
                    // The intercepting listener is cleared too, so a gesture in progress is not
                    // still routed to the removed listener.
                    manager.b.mOnItemTouchListeners.remove(manager.d);
                    if (manager.b.mInterceptingOnItemTouchListener == manager.d) {
                        manager.b.mInterceptingOnItemTouchListener = null;
                    }
                }
                manager.d = null;
                manager.b = null;
                manager.a = null;
                groupTitleNotificationView.swipeManager = null;
            }
            groupTitleNotificationView.setItemAnimator(null);
            // The adapter is detached from the view before the wrapper is passed to j60.e0.
            groupTitleNotificationView.setAdapter(null);
            if (groupTitleNotificationView.wrappedAdapter != null) {
                j60.e0(groupTitleNotificationView.wrappedAdapter);
                groupTitleNotificationView.wrappedAdapter = null;
            }
            groupTitleNotificationView.layoutManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
