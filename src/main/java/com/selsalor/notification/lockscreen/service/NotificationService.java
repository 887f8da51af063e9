/*
 * Keeps an in-memory list of the device's active notifications and carries out commands sent to it
 * by broadcast. The system calls onNotificationPosted and onNotificationRemoved, and each rebuilds
 * the list through refreshNotifications. That method filters every StatusBarNotification, takes
 * out its title and text, and numbers the entries it keeps. The rebuilt list is handed off
 * asynchronously to StoreNotificationsCallable and NotifyListsChanged. CommandReceiver is
 * registered in onCreate; it reads the same list to open or cancel entries by their number, and it
 * reloads the cancelableOnly and hideContent settings from prefs.
 */
package com.selsalor.notification.lockscreen.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.NotificationData;
import com.google.android.gms.compat.Prefs;
import com.google.android.gms.compat.StoreNotificationsCallable;
import com.google.android.gms.compat.NotifyListsChanged;
import com.lockscreen.notification.os15.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class NotificationService extends NotificationListenerService {
    public static final int DEFAULT_INDEX = 0;

    public CommandReceiver commandReceiver;

    /**
     * Rebuilt from scratch on every refresh. Entry i always has id i, which lets commands use an
     * id directly as a list position.
     */
    public List<NotificationData> notifications = new ArrayList<>();
    /**
     * Created in onCreate and set to null in onDestroy; it is used only to delay cancelAllTask.
     */
    public Handler handler;

    public boolean hideContent;
    public String hiddenText = "";

    /**
     * Set to true after a single or batch cancel is requested; reset to false in onCreate and
     * whenever a notification is posted.
     */
    public boolean cancelPending = false;

    /**
     * A single shared instance, so removeCallbacks can find and drop a run that is still pending.
     */
    public final CancelAllTask cancelAllTask = new CancelAllTask();

    public SharedPreferences prefs;
    /**
     * When true, refreshNotifications skips notifications the user cannot clear. It is loaded from
     * sb_cancelable_noti, default true.
     */
    public boolean cancelableOnly = true;
    /**
     * Holds the storage subscriptions, so onDestroy can dispose any that are still running.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public class CancelAllTask implements Runnable {
        @Override
        public void run() {
            cancelAllNotifications();
        }

    }

    public class CommandReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();


                if (action == null) {
                    return;
                }

                // Any action other than the three registered in onCreate matches no case and has
                // no effect.
                switch (action) {
                    case "com.lockscreen.NOTIFICATION_LISTENER_SERVICE": {
                        String command = intent.getStringExtra("command");

                        switch (Objects.requireNonNull(command)) {
                            case "list":
                                refreshNotifications();
                                break;

                            case "view_notification":
                                // Both the list id and the posting app's notification id must
                                // match. A missing id extra gives -1, which no list id equals,
                                // because ids start at 0.
                                int index = intent.getIntExtra("id", -1);
                                int idN = intent.getIntExtra("notification_id", -1);
                                for (NotificationData sn : notifications) {
                                    if (index == sn.id && idN == sn.notificationId) {
                                        if (sn.contentIntent != null) {
                                            try {
                                                // The intent of every matching entry is sent.
                                                // CanceledException means the PendingIntent was
                                                // cancelled by its creator, and it is only printed.
                                                sn.contentIntent.send();
                                            } catch (PendingIntent.CanceledException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }

                                break;
                            case "remove_all_notifications":
                                try {
                                    // Debounce: a repeated request replaces the pending run, so
                                    // several requests in a row lead to one cancelAllNotifications
                                    // call, one second after the last request.
                                    handler.removeCallbacks(cancelAllTask);
                                    handler.postDelayed(cancelAllTask, 1000);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "remove_notifications":

                                try {
                                    String[] keysString = intent.getStringArrayExtra("keys");
                                    int[] ids = intent.getIntArrayExtra("ids");
                                    // Only the first id decides whether the whole batch of keys is
                                    // cancelled. A missing ids extra or an out-of-range index
                                    // throws, and the catch below prints it.
                                    if (notifications.get(ids[0]).clearable) {
                                        cancelNotifications(keysString);
                                        cancelPending = true;
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;
                            case "remove_notification":

                                try {
                                    String keyString = intent.getStringExtra("key");
                                    int id = intent.getIntExtra("id", -1);

                                    if (keyString != null && id != -1) {
                                        // The id is used directly as an index into notifications,
                                        // so it has to come from the current list; an out-of-range
                                        // id throws and is printed.
                                        if (notifications.get(id).clearable) {
                                            cancelNotification(keyString);
                                            cancelPending = true;
                                        }

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;
                        }
                        break;
                    }
                    case "update_cancelable_noti": {
                        // Reloads the setting and rebuilds the list, so the new filter takes
                        // effect at once.
                        cancelableOnly = Prefs.getBoolean(prefs, "sb_cancelable_noti", true);
                        refreshNotifications();
                        break;
                    }
                    case "update_hide_content": {
                        hideContent = Prefs.getBoolean(prefs, "sb_hide_notification", false);
                        refreshNotifications();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Returns the long form of the text when it has more than three characters, and otherwise
     * android.text. For InboxStyle the long form is android.textLines joined in reverse order with
     * a newline after each line; for other templates it is android.bigText. For example, lines
     * {"a","b"} build "b\na\n", which is 4 characters, so "b\na" is returned. If neither text key
     * is present, the result is "".
     */
    public final String extractText(StatusBarNotification notification) {
        if (notification == null || notification.getNotification() == null) {
            return "";
        }

        Notification notificationObj = notification.getNotification();
        String regular = "";
        try {
            // get returns null for a missing key, so toString throws and regular stays empty.
            regular = notificationObj.extras.get("android.text").toString();
        } catch (Exception e) {
            // no plain text
        }

        StringBuilder longMsg = null;
        try {
            String template = notificationObj.extras.getString("android.template", "");
            if (template.equals("android.app.Notification$InboxStyle") &&
                    notificationObj.extras.containsKey("android.textLines")) {
                longMsg = new StringBuilder();
                CharSequence[] linesCS = notificationObj.extras.getCharSequenceArray("android.textLines");
                if (linesCS != null) {
                    for (int i = linesCS.length - 1; i >= 0; i--) {
                        longMsg.append(linesCS[i]);
                        longMsg.append("\n");
                    }
                }
            } else {
                // A missing bigText throws here, which leaves longMsg null and falls back to
                // regular.
                longMsg = new StringBuilder(notificationObj.extras.get("android.bigText").toString());
            }
        } catch (Exception e) {
            // no long text
        }

        return longMsg != null && longMsg.length() > 3 ? longMsg.toString().trim() : regular;
    }

    public final void refreshNotifications() {
        try {
            // A new list is assigned rather than the old one cleared, so the list already handed
            // to an earlier storage task is not changed by this rebuild.
            notifications = new ArrayList<>();
            StatusBarNotification[] activeNotifications = getActiveNotifications();

            NotificationData session;
            int index = 0;
            for (StatusBarNotification sbNotification : activeNotifications) {
                if (cancelableOnly && !sbNotification.isClearable()) {
                    continue;
                }

                session = new NotificationData();
                String text = extractText(sbNotification);

                boolean isClearable = sbNotification.isClearable();

                session.key = sbNotification.getKey();
                session.notificationId = sbNotification.getId();
                session.packageName = sbNotification.getPackageName();
                session.postTime = sbNotification.getPostTime();
                session.appName = getNameFromPackage(sbNotification.getPackageName());
                session.contentIntent = sbNotification.getNotification().contentIntent;
                session.clearable = isClearable;

                String title = sbNotification.getNotification() != null
                        ? getTitle(sbNotification.getNotification()) : null;

                // Entries from this package are kept only if their text is not blank, whatever
                // their title. All other entries need a non-null title, and their text may be
                // empty.
                if (session.packageName.equals("com.google.android.apps.playconsole")) {

                    if (text == null || text.trim().equals("")) {
                        continue;
                    }

                    String from = title;
                    session.title = from;
                    session.content = text;
                    session.id = index;

                    notifications.add(session);
                }


                else if (title != null) {
                    String from = title;
                    session.title = from;

                    session.content = text;
                    session.id = index;

                    notifications.add(session);
                } else {
                    continue;
                }

                // index advances only for kept entries, so ids run from 0 to n-1 with no gaps. For
                // example, with three active notifications where the second is skipped, the kept
                // ones get ids 0 and 1.
                index++;
            }

            // StoreNotificationsCallable runs on an IO thread, and NotifyListsChanged gets the
            // completion on the main thread. Errors are printed, and the subscription is tracked
            // so onDestroy can dispose it.
            disposables.add(
                    Completable.fromCallable(new StoreNotificationsCallable(this, notifications))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .doOnError(Throwable::printStackTrace)
                            .subscribe(new NotifyListsChanged(this))
            );

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the app's label, or "???" if no ApplicationInfo came back. It returns null when the
     * lookup throws, for example for a package that is not installed.
     */
    private String getNameFromPackage(String name) {
        PackageManager packageManager = getPackageManager();
        String repName = null;

        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(name, 0);
            repName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "???");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return repName;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // -- shared prefs
        AppConfig appConfig = AppConfig.INSTANCE;
        prefs = AppConfig.getPreferences();
        // new Handler() binds to the looper of the calling thread. onCreate runs on the main
        // thread, so cancelAllTask runs there too.
        handler = new Handler();
        // -- broadcasts --
        commandReceiver = new CommandReceiver();
        IntentFilter filterListener = new IntentFilter();
        filterListener.addAction("com.lockscreen.NOTIFICATION_LISTENER_SERVICE");
        filterListener.addAction("update_hide_content");
        filterListener.addAction("update_cancelable_noti");
        // Not exported: from Android 13 by the flag, before that by this app's signature
        // permission, so other apps cannot send it commands.
        ContextCompat.registerReceiver(this, commandReceiver, filterListener, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Initial values use the same keys and defaults that the update_ actions reload.
        hideContent = Prefs.getBoolean(prefs, "sb_hide_notification", false);
        cancelableOnly = Prefs.getBoolean(prefs, "sb_cancelable_noti", true);

        // The placeholder text is loaded once from resources, when the service is created.
        hiddenText = getString(R.string.notification_item_hide_content);

        cancelPending = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any cancelAllTask still queued on the handler is not removed here.
        handler = null;
        disposables.dispose();
        try {
            unregisterReceiver(commandReceiver);
        } catch (IllegalArgumentException e) {
            // not registered
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Log.d("TAG_NOTI", "onNotificationPosted" + sbn.getPackageName());
        // A new post clears the pending-cancel flag before the list is rebuilt.
        cancelPending = false;
        refreshNotifications();
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        Log.d("TAG_NOTI", "onNotificationRemoved" + sbn.getPackageName());

        // Removals rebuild the list, including those caused by this service's own cancel calls.
        refreshNotifications();
    }


    /**
     * Reads android.title. A missing key makes toString throw, and then the code falls back to
     * EXTRA_TITLE_BIG. If neither key gives a value it returns null, which makes
     * refreshNotifications drop the entry unless it comes from the package handled separately
     * there.
     */
    protected String getTitle(Notification notification) {
        String title;
        try {
            title = notification.extras.get("android.title").toString();
        } catch (Exception e) {
            e.printStackTrace();

            try {
                if (notification.extras.containsKey(Notification.EXTRA_TITLE_BIG)) {
                    title = notification.extras.getCharSequence(Notification.EXTRA_TITLE_BIG, null).toString();
                } else {
                    title = null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                title = null;
            }
        }

        return title;
    }
}
