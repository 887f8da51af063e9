/*
 * Drives NotificationService under Robolectric. Each test fills the shadow's active notification
 * list, then prompts the service with a posted event, a settings broadcast or a list command. It
 * waits for the data-changed broadcasts the service sends before reading the Room store. setUp
 * builds a fresh service for every test, so any test that builds another one must re-extract the
 * shadow. The counting helpers scan every broadcast the application has recorded, so awaitStore
 * takes a running total of ios11 changes rather than a delta.
 */
package com.selsalor.notification.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.os.Looper;
import android.service.notification.StatusBarNotification;

import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.NotificationData;
import com.google.android.gms.compat.Prefs;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.db.AppDatabase;
import com.selsalor.notification.lockscreen.service.NotificationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * NotificationService keeps the posted notifications in the Room store, tells the lists, and runs the
 * lists' commands. The store is written on RxJava's io thread and the lists are told on the main
 * looper, so the tests wait for the data-changed broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    /**
     * The application the service runs in; its recorded broadcasts and started activities are what
     * the tests inspect.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private NotificationService service;
    private ShadowNotificationListenerService shadow;

    @Before
    public void setUp() {
        // Only onCreate runs, and nothing then triggers a listing, so each test prompts the
        // service itself.
        service = Robolectric.buildService(NotificationService.class).create().get();
        // The shadow holds the list that getActiveNotifications returns, so tests fill it before
        // prompting the service.
        shadow = Shadow.extract(service);
    }

    @Test
    public void postedNotificationsAreStoredAndTheListsTold() throws Exception {
        shadow.addActiveNotification(app.getPackageName(), 1, notification("Anna", "Hello", null, false));
        shadow.addActiveNotification(app.getPackageName(), 2, notification("Ben", "See you", null, false));
        // By default only clearable notifications are listed.
        shadow.addActiveNotification(app.getPackageName(), 3, notification("Music", "Playing", null, true));
        // Only the first entry is posted, yet the store is expected to end up with both clearable
        // notifications, so the listing covers the whole active list and not just the posted one.
        StatusBarNotification[] posted = service.getActiveNotifications();
        service.onNotificationPosted(posted[0]);

        // stored holds two rows; the ongoing entry is the one left out.
        List<NotificationData> stored = awaitStore(1);
        assertEquals(2, stored.size());
        List<String> rows = new ArrayList<>();
        for (NotificationData data : stored) {
            rows.add(data.title + ": " + data.content);
        }
        // The rows are in the failure message so a mismatch shows what was stored; the order of
        // rows is not checked.
        assertTrue(rows.toString(), rows.contains("Anna: Hello") && rows.contains("Ben: See you"));
        List<String> events = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            // Only broadcasts on the listener action count, each must be limited to this package,
            // and its notification_event extra says which list is being told.
            if ("com.lockscreen.NOTIFICATION_LISTENER".equals(intent.getAction())) {
                assertEquals(app.getPackageName(), intent.getPackage());
                events.add(intent.getStringExtra("notification_event"));
            }
        }
        // Both the ios11 and ios12 lists must have been told of the change.
        assertTrue(events.toString(), events.contains("ios11_data_changed") && events.contains("ios12_data_changed"));
    }

    @Test
    public void hiddenContentIsStoredInsteadOfTheText() throws Exception {
        shadow.addActiveNotification(app.getPackageName(), 1, notification("Anna", "Secret", null, false));
        // The preference is written before the broadcast so the service reads the new value when
        // it handles update_hide_content.
        Prefs.putBoolean(AppConfig.getPreferences(), "sb_hide_notification", true);
        // This broadcast alone prompts the listing; no post event is sent.
        app.sendBroadcast(new Intent("update_hide_content").setPackage(app.getPackageName()));

        List<NotificationData> stored = awaitStore(1);
        // The content is replaced by the placeholder string while the title is kept as posted.
        assertEquals(app.getString(R.string.notification_item_hide_content), stored.get(0).content);
        assertEquals("Anna", stored.get(0).title);
    }

    @Test
    public void viewNotificationSendsTheMatchingContentIntent() throws Exception {
        // Each entry gets its own content intent whose action names it, so the started activity
        // shows which PendingIntent was sent.
        shadow.addActiveNotification(app.getPackageName(), 1, notification("Anna", "a", open("anna"), false));
        shadow.addActiveNotification(app.getPackageName(), 2, notification("Ben", "b", open("ben"), false));
        // The list command fills both the store and service.notifications, which find reads.
        command(new Intent().putExtra("command", "list"));
        awaitStore(1);
        NotificationData ben = find("Ben");

        // Both ids are taken from Ben's listed row, so the command must resolve that row back to
        // Ben's notification.
        command(new Intent().putExtra("command", "view_notification")
                .putExtra("id", ben.id).putExtra("notification_id", ben.notificationId));
        // Sending an activity PendingIntent is recorded by Robolectric as a started activity, so
        // its action proves Ben's intent was the one sent.
        assertEquals("ben", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void removeNotificationCancelsOnlyAClearableOne() throws Exception {
        // Ongoing notifications are listed too once the user turns the clearable-only row off.
        shadow.addActiveNotification(app.getPackageName(), 1, notification("Music", "Playing", null, true));
        shadow.addActiveNotification(app.getPackageName(), 2, notification("Ben", "b", null, false));
        // With the clearable-only row off, the broadcast makes the service list the ongoing entry
        // too, so find can return it.
        Prefs.putBoolean(AppConfig.getPreferences(), "sb_cancelable_noti", false);
        app.sendBroadcast(new Intent("update_cancelable_noti").setPackage(app.getPackageName()));
        awaitStore(1);
        NotificationData music = find("Music");
        NotificationData ben = find("Ben");

        // The ongoing entry must survive its remove command while Ben's is cancelled, leaving
        // exactly one active notification.
        command(new Intent().putExtra("command", "remove_notification").putExtra("key", music.key).putExtra("id", music.id));
        command(new Intent().putExtra("command", "remove_notification").putExtra("key", ben.key).putExtra("id", ben.id));
        StatusBarNotification[] left = service.getActiveNotifications();
        assertEquals(1, left.length);
        assertEquals(music.key, left[0].getKey());
    }

    @Test
    public void beforeAndroid13TheCommandReceiverIsGuardedByTheAppsSignaturePermission() throws Exception {
        // The guard name is built from the package name, so it follows the package the test runs
        // as.
        String guard = app.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
        // Signature protection means only apps signed with the same key can hold it.
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, app.getPackageManager().getPermissionInfo(guard, 0).protectionLevel);
        // Granted at install, as the app itself declares it.
        shadowOf(app).grantPermissions(guard);
        // The service from setUp is destroyed first so its receiver is gone and cannot answer the
        // later list command.
        service.onDestroy();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is set to 32 only while the new service is created, so the pre-13 registration
        // path is taken; the finally restores the real value even if creation throws.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            service = Robolectric.buildService(NotificationService.class).create().get();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        String permission = null;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // The wrapper is matched by identity with the service's commandReceiver, because other
            // receivers are registered as well.
            if (wrapper.broadcastReceiver == service.commandReceiver) permission = wrapper.broadcastPermission;
        }
        assertEquals(guard, permission);

        // This app's own commands still arrive.
        shadow = Shadow.extract(service);
        // The shadow was re-extracted just above because the field still pointed at the destroyed
        // service's shadow.
        shadow.addActiveNotification(app.getPackageName(), 1, notification("Anna", "Hello", null, false));
        command(new Intent().putExtra("command", "list"));
        assertEquals("Hello", awaitStore(1).get(0).content);
    }

    /**
     * The ongoing flag is what the clearable-only setting filters on; every notification is built
     * on the same test channel.
     */
    private Notification notification(String title, String text, PendingIntent intent, boolean ongoing) {
        return new Notification.Builder(app, "test")
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(intent)
                .setOngoing(ongoing)
                .build();
    }

    private PendingIntent open(String action) {
        // Request code 0 is shared, yet the PendingIntents stay distinct because intent equality
        // includes the action; FLAG_IMMUTABLE meets the mutability flag newer API levels require.
        return PendingIntent.getActivity(app, 0, new Intent(action), PendingIntent.FLAG_IMMUTABLE);
    }

    private void command(Intent intent) {
        // The action and package are set on the given intent itself, so callers pass only extras;
        // idling then delivers the broadcast and runs its handler before returning.
        app.sendBroadcast(intent.setAction("com.lockscreen.NOTIFICATION_LISTENER_SERVICE").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NotificationData find(String title) {
        for (NotificationData data : service.notifications) {
            if (title.equals(data.title)) {
                return data;
            }
        }
        throw new AssertionError(title + " not listed");
    }

    /** Waits for this many ios11 data-changed broadcasts, then reads the store off the main thread. */
    private List<NotificationData> awaitStore(int changes) throws Exception {
        // Polls at most 500 times with 10 ms sleeps, about five seconds, because the store is
        // written on another thread; idling between sleeps delivers the broadcasts posted to the
        // main looper.
        for (int i = 0; i < 500 && count() < changes; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The count must match exactly, so an extra change fails as well as a missing one.
        assertEquals(changes, count());
        // The query runs on a separate thread because Room by default refuses queries on the main
        // thread, which is the test thread here.
        return Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(app).userNotificationDao().getAll()).get();
    }

    private int count() {
        int n = 0;
        // Every broadcast recorded since the test began is counted, not just new ones.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("ios11_data_changed".equals(intent.getStringExtra("notification_event"))) {
                n++;
            }
        }
        return n;
    }
}
