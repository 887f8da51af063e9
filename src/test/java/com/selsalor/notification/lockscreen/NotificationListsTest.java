/*
 * Exercises both notification lists against three rows written to the Room store before each test.
 * Each list test attaches the view and sends the data-changed broadcast with the list's own event
 * name through changeData. It then lays rows out with row() and clicks their buttons. Clicks that
 * open a notification go to the callback collected in launched, while deletes and clears are read
 * back with lastCommand() from the broadcasts sent to the service action. The last two tests check
 * that the unregister broadcast removes both lists' receivers and that the item animator keeps the
 * interpolator it was given.
 */
package com.selsalor.notification.lockscreen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.compat.BaseTranslateItemAnimator;
import com.google.android.gms.compat.NotificationData;
import com.google.android.gms.compat.NotificationItem;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.db.AppDatabase;
import com.selsalor.notification.lockscreen.view.GroupTimeNotificationView;
import com.selsalor.notification.lockscreen.view.GroupTitleNotificationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The two lock-screen notification lists over the Room store: two notifications of app A and one of
 * app B are stored, the data-changed broadcast reloads the list, and row actions reach MService's
 * listener or NotificationService's commands.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationListsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Intents passed to the notification action callback, in click order.
     */
    private final List<Intent> launched = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Post times relative to now: a1 is 1 s old, b 2 s and a2 3 s, so newest first is a-new,
        // b-only, a-old, all within today.
        long now = System.currentTimeMillis();
        List<NotificationData> stored = Arrays.asList(
                notification(0, 11, "com.a", "A", now - 1000, "a-new", "key-a1"),
                notification(1, 12, "com.a", "A", now - 3000, "a-old", "key-a2"),
                notification(2, 21, "com.b", "B", now - 2000, "b-only", "key-b"));
        // Room refuses the main thread; the lists themselves read it on RxJava's io scheduler.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).userNotificationDao().replaceAll(stored)).get();
        // The list views use this activity as their context and are shown in it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void timeListShowsRowsAndSendsItsCommands() throws Exception {
        GroupTimeNotificationView list = new GroupTimeNotificationView(activity, null);
        list.setNotificationActionEvent(launched::add);
        // Shown, hidden and shown again, as the lock screen is: loads must still run afterwards.
        activity.setContentView(list);
        activity.setContentView(new View(activity));
        activity.setContentView(list);
        // ios11_data_changed is the event the time list reloads on.
        changeData("ios11_data_changed", list);

        // One "Today" header, then the rows newest first.
        assertEquals(4, list.adapter.getItemCount());
        // View type 0 is the header row.
        assertEquals(0, list.notifications.get(0).getViewType());
        assertEquals("a-new", ((NotificationItem) list.notifications.get(1)).data.title);
        assertEquals("b-only", ((NotificationItem) list.notifications.get(2)).data.title);
        assertEquals("a-old", ((NotificationItem) list.notifications.get(3)).data.title);
        // Position 2 is B's row, after the header and a-new.
        View bRow = row(list, 2);
        assertEquals("b-only", ((TextView) bRow.findViewById(R.id.swipe_notification_title)).getText().toString());
        assertEquals("B", ((TextView) bRow.findViewById(R.id.swipe_app_name)).getText().toString());

        bRow.findViewById(R.id.single_notification_container).performClick();
        assertEquals(1, launched.size());
        assertEquals("view_notification", launched.get(0).getStringExtra("command"));
        // id is the store row id and notification_id the posted notification's id, 2 and 21 for b.
        assertEquals(2, launched.get(0).getIntExtra("id", -1));
        assertEquals(21, launched.get(0).getIntExtra("notification_id", -1));

        bRow.findViewById(R.id.swipe_btn_delete).performClick();
        // A delete goes out as a broadcast instead of through the callback, so launched stays at
        // one entry.
        Intent removed = lastCommand();
        assertEquals("remove_notification", removed.getStringExtra("command"));
        assertEquals("key-b", removed.getStringExtra("key"));
        assertEquals(2, removed.getIntExtra("id", -1));

        row(list, 0).findViewById(R.id.time_header_clear).performClick();
        Intent cleared = lastCommand();
        assertEquals("remove_notifications", cleared.getStringExtra("command"));
        // Clearing from the header sends every key in displayed order: a1, b, a2.
        assertArrayEquals(new String[]{"key-a1", "key-b", "key-a2"}, cleared.getStringArrayExtra("keys"));
    }

    @Test
    public void titleListGroupsByAppAndSendsItsCommands() throws Exception {
        GroupTitleNotificationView list = new GroupTitleNotificationView(activity, null);
        list.setNotificationActionEvent(launched::add);
        // Shown, hidden and shown again, as the lock screen is: loads must still run afterwards.
        activity.setContentView(list);
        activity.setContentView(new View(activity));
        activity.setContentView(list);
        // The title list reloads on ios12_data_changed instead.
        changeData("ios12_data_changed", list);

        // Header, app A (two notifications, collapsed), app B (one).
        assertEquals(3, list.notificationGroups.size());
        // Group types: 3 for the header, 2 for an app with several notifications, 1 for an app
        // with one.
        assertEquals(3, list.notificationGroups.get(0).type);
        assertEquals(2, list.notificationGroups.get(1).type);
        assertEquals(1, list.notificationGroups.get(2).type);
        // wrappedAdapter counts rows, so A's collapsed group takes a single row.
        assertEquals(3, list.wrappedAdapter.getItemCount());
        View aRow = row(list, 1);
        assertEquals("A", ((TextView) aRow.findViewById(R.id.g_multi_header_name)).getText().toString());
        // The collapsed group shows its newest notification.
        assertEquals("a-new", ((TextView) aRow.findViewById(R.id.g_multi_notification_title)).getText().toString());

        // Position 2 is B's single-notification group.
        row(list, 2).findViewById(R.id.g_one_notification_container).performClick();
        assertEquals(1, launched.size());
        assertEquals("view_notification", launched.get(0).getStringExtra("command"));
        assertEquals(2, launched.get(0).getIntExtra("id", -1));
        assertEquals(21, launched.get(0).getIntExtra("notification_id", -1));

        // Expanding A shows its two notifications as child rows; deleting the second removes it.
        aRow.findViewById(R.id.g_multi_expand).performClick();
        // Expanding A adds its two notifications as child rows: 3 + 2 = 5.
        assertEquals(5, list.wrappedAdapter.getItemCount());
        View child = row(list, 3);
        assertEquals("a-old", ((TextView) child.findViewById(R.id.swipe_notification_title)).getText().toString());
        child.findViewById(R.id.swipe_btn_delete).performClick();
        Intent removed = lastCommand();
        assertEquals("remove_notification", removed.getStringExtra("command"));
        assertEquals("key-a2", removed.getStringExtra("key"));
        // The deleted child's row disappears at once, leaving 4.
        assertEquals(4, list.wrappedAdapter.getItemCount());

        row(list, 0).findViewById(R.id.g_btn_clear_all).performClick();
        assertEquals("remove_all_notifications", lastCommand().getStringExtra("command"));
        // Clear all must empty the list right away, without waiting for a reload.
        assertEquals(0, list.wrappedAdapter.getItemCount());
    }

    @Test
    public void unregisterActionStopsBothListsReceivers() {
        GroupTimeNotificationView timeList = new GroupTimeNotificationView(activity, null);
        GroupTitleNotificationView titleList = new GroupTitleNotificationView(activity, null);
        // Each list registers its receiver when constructed, even before it is attached.
        assertEquals(2, receiversOf(timeList.receiver, titleList.notificationReceiver));

        Intent intent = new Intent("ACTION_UNREGISTER_ALL_CUSTOM_VIEW");
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, receiversOf(timeList.receiver, titleList.notificationReceiver));
        // The title list also drops its wrapped adapter on unregister.
        assertNull(titleList.wrappedAdapter);
    }

    @Test
    public void itemAnimatorUsesTheGivenInterpolator() {
        Interpolator interpolator = new AccelerateInterpolator();
        BaseTranslateItemAnimator animator = new BaseTranslateItemAnimator(interpolator);
        View row = new View(activity);
        // An anonymous subclass is needed because ViewHolder is abstract, and only its itemView is
        // animated.
        animator.animateAdd(new RecyclerView.ViewHolder(row) { });
        // Pending adds start only when runPendingAnimations is called, after which the row's
        // property animator carries the interpolator.
        animator.runPendingAnimations();
        assertSame(interpolator, row.animate().getInterpolator());
    }

    private int receiversOf(BroadcastReceiver... receivers) {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // Counts registrations whose receiver is one of those given, so a receiver registered
            // twice counts twice.
            count += Arrays.asList(receivers).contains(wrapper.getBroadcastReceiver()) ? 1 : 0;
        }
        return count;
    }

    private static NotificationData notification(int id, int notificationId, String pkg, String appName, long postTime,
                                                 String title, String key) {
        NotificationData data = new NotificationData();
        data.id = id;
        data.notificationId = notificationId;
        data.packageName = pkg;
        data.appName = appName;
        data.postTime = postTime;
        data.title = title;
        // The content is built from the title, so each row's texts differ.
        data.content = title + " text";
        data.key = key;
        return data;
    }

    /** Sends the data-changed broadcast and waits for the list's io load to come back. */
    private void changeData(String event, RecyclerView list) throws InterruptedException {
        Intent intent = new Intent("com.lockscreen.NOTIFICATION_LISTENER");
        // setPackage limits delivery to this app's receivers.
        intent.setPackage(app.getPackageName());
        intent.putExtra("notification_event", event);
        app.sendBroadcast(intent);
        // Waits up to 200 times 10 ms for a non-empty adapter; on timeout it returns quietly and
        // the asserts that follow fail instead.
        for (int i = 0; i < 200 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static View row(RecyclerView list, int position) {
        // Idled first, so any adapter updates posted to the main thread apply before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // A 4000-pixel-tall layout gives every row a holder, because
        // findViewHolderForAdapterPosition only sees rows that were laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    /** The last command sent to NotificationService. */
    private Intent lastCommand() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            // Commands are recognised by this action, which skips the data-changed broadcasts;
            // searching backwards returns the most recent command.
            if ("com.lockscreen.NOTIFICATION_LISTENER_SERVICE".equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        throw new AssertionError("no command sent");
    }
}
