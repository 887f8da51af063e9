/*
 * Stores notifications in the UserNotification table through Room's RoomDatabase directly. getAll
 * runs one query sorted by post time, newest first, and copies each row into a new
 * NotificationData. replaceAll empties the table and inserts the given list inside one
 * transaction, so the delete and the inserts commit or fail together.
 */
package com.google.android.gms.compat;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selsalor.notification.lockscreen.db.notification.UserNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * The UserNotification dao of AppDatabase_Impl, written on Room's runtime calls.
 */
public final class UserNotificationDao_Impl implements UserNotificationDao {
    private final RoomDatabase database;

    public UserNotificationDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public List<NotificationData> getAll() {
        // The null argument means the query has no bind arguments.
        Cursor cursor = database.query("SELECT * FROM `UserNotification` ORDER BY `ntimepost` DESC", null);
        try {
            // Column indexes are looked up once by name; a missing column throws
            // IllegalArgumentException before any row is read.
            int id = cursor.getColumnIndexOrThrow("nid");
            int notificationId = cursor.getColumnIndexOrThrow("nidnotification");
            int packageName = cursor.getColumnIndexOrThrow("npackagename");
            int appName = cursor.getColumnIndexOrThrow("nappname");
            int postTime = cursor.getColumnIndexOrThrow("ntimepost");
            int title = cursor.getColumnIndexOrThrow("ntitle");
            int content = cursor.getColumnIndexOrThrow("ncontent");
            int key = cursor.getColumnIndexOrThrow("nkey");
            // getCount sizes the list up front; an empty table returns an empty list, not null.
            List<NotificationData> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                NotificationData data = new NotificationData();
                data.id = cursor.getInt(id);
                data.notificationId = cursor.getInt(notificationId);
                data.packageName = cursor.getString(packageName);
                data.appName = cursor.getString(appName);
                data.postTime = cursor.getLong(postTime);
                data.title = cursor.getString(title);
                data.content = cursor.getString(content);
                data.key = cursor.getString(key);
                result.add(data);
            }
            return result;
        } finally {
            // The cursor is closed in finally, so a column error still releases it.
            cursor.close();
        }
    }

    @Override
    public void replaceAll(List<? extends UserNotification> notifications) {
        database.runInTransaction(() -> {
            // Deleting first means rows absent from the new list disappear.
            database.compileStatement("DELETE FROM `UserNotification`").executeUpdateDelete();
            // INSERT OR REPLACE makes a row that conflicts on a unique column replace the earlier
            // one instead of failing the whole transaction.
            SupportSQLiteStatement insert = database.compileStatement("INSERT OR REPLACE INTO `UserNotification` "
                    + "(`nid`,`nidnotification`,`npackagename`,`nappname`,`ntimepost`,`ntitle`,`ncontent`,`nkey`) "
                    + "VALUES (?,?,?,?,?,?,?,?)");
            for (UserNotification n : notifications) {
                // One statement is reused for every row; clearing the bindings stops a value from
                // the previous row carrying over.
                insert.clearBindings();
                // The eight bindings follow the column order of the INSERT, positions 1 to 8.
                insert.bindLong(1, n.id);
                insert.bindLong(2, n.notificationId);
                bindText(insert, 3, n.packageName);
                bindText(insert, 4, n.appName);
                insert.bindLong(5, n.postTime);
                bindText(insert, 6, n.title);
                bindText(insert, 7, n.content);
                bindText(insert, 8, n.key);
                insert.executeInsert();
            }
        });
    }

    /**
     * bindString does not accept null, so null fields are written as SQL NULL instead.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
