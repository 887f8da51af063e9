/*
 * Builds the time-grouped list on a background thread. readStore returns every row from the Room
 * dao, and FetchNotificationGroups shares it. call walks those rows in order, adding a
 * TimeHeaderItem each time dayTitle changes from the previous row, then a NotificationItem for the
 * notification.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.text.format.DateUtils;

import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.db.AppDatabase;
import com.selsalor.notification.lockscreen.view.GroupTimeNotificationView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads the stored notifications (off the main thread) and builds the rows of the time-grouped
 * list: newest first, with a header above each day's notifications.
 */
public class FetchNotifications implements Callable<List<ListItem>> {
    private final GroupTimeNotificationView view;

    public FetchNotifications(GroupTimeNotificationView view) {
        this.view = view;
    }

    /** The notifications NotificationService last stored, newest first. */
    public static List<NotificationData> readStore(Context context) {
        return AppDatabase.getInstance(context).userNotificationDao().getAll();
    }

    @Override
    public List<ListItem> call() {
        Context context = view.context;
        List<ListItem> rows = new ArrayList<>();
        // Starting from null means the first notification always gets a header.
        String lastHeader = null;
        for (NotificationData data : readStore(context)) {
            String header = dayTitle(context, data.postTime);
            // Only neighbouring titles are compared, so each day gets a single header only while
            // the store keeps a day's rows together.
            if (!header.equals(lastHeader)) {
                rows.add(new TimeHeaderItem(header));
                lastHeader = header;
            }
            rows.add(new NotificationItem(data));
        }
        return rows;
    }

    private static String dayTitle(Context context, long time) {
        // DateUtils.isToday checks against the device clock and time zone at the moment of the
        // call.
        if (DateUtils.isToday(time)) {
            return context.getString(R.string.notification_time_today);
        }
        // Yesterday is now minus one calendar day, matched on both year and day of year. On the
        // first day of a year, the last day of the year before still matches, because the year is
        // checked too.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(time);
        if (day.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR)) {
            return context.getString(R.string.notification_time_yesterday);
        }
        // Older days get the locale's full date format, which includes the weekday, so two
        // different days never share a title.
        return DateFormat.getDateInstance(DateFormat.FULL).format(new Date(time));
    }
}
