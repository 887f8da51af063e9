/*
 * Provides one Room database for the whole app. getInstance builds it lazily from the application
 * context and returns the same object to every caller. Room's implementation supplies the two
 * table DAOs, while appInfoDao is an in-memory holder that lives on the instance. clearAllTables
 * empties both tables together.
 */
package com.selsalor.notification.lockscreen.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.google.android.gms.compat.AppInfo;
import com.google.android.gms.compat.AppInfoDao;
import com.google.android.gms.compat.HideAppDao;
import com.google.android.gms.compat.UserNotificationDao;
import com.selsalor.notification.lockscreen.db.hideapp.HideAppEntity;
import com.selsalor.notification.lockscreen.db.notification.UserNotification;

import java.util.Collections;
import java.util.List;

/**
 * The app's Room database: the notifications NotificationService posts (UserNotification, read by
 * the lock-screen lists) and the apps picked on the hide apps screen (hide_app_table). Its schema is
 * the hand-written AppDatabase_Impl, which Room finds by name.
 */
@Database(entities = {UserNotification.class, HideAppEntity.class}, version = 2)
public abstract class AppDatabase extends RoomDatabase {
    // volatile ensures that a thread seeing a non-null instance also sees it fully built, which
    // the double-checked lock in getInstance depends on.
    private static volatile AppDatabase instance;

    // App entries have no table; they are kept for the life of the database object.
    private final AppInfoDao appInfoDao = new AppInfoDao() {
        // Starts as an immutable empty list. setItems swaps the reference, and getItems returns
        // the very list last passed in, not a copy.
        private List<AppInfo> items = Collections.emptyList();

        @Override
        public List<AppInfo> getItems() {
            return items;
        }

        @Override
        public void setItems(List<AppInfo> list) {
            items = list;
        }
    };

    // The second null check inside the lock stops two threads that both saw null from building two
    // databases. The application context is used so the database never holds on to an activity.
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "app_database").build();
                }
            }
        }
        return instance;
    }

    /** The UserNotification dao. */
    public abstract UserNotificationDao userNotificationDao();

    public abstract HideAppDao hideAppDao();

    public AppInfoDao appInfoDao() {
        return appInfoDao;
    }

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, because the deletes block on disk work.
        assertNotMainThread();
        // Both deletes run in one transaction, so on failure neither table is emptied.
        runInTransaction(() -> {
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `UserNotification`");
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `hide_app_table`");
        });
    }
}
