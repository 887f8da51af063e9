/*
 * Describes one stored notification for Room. The annotations fix the table and column names, so
 * renaming a Java field leaves the schema alone, while changing a ColumnInfo name changes it. nid
 * is a primary key without autoGenerate, so whoever writes a row supplies its id, and two rows
 * cannot share one.
 */
package com.selsalor.notification.lockscreen.db.notification;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One stored row of the UserNotification table, the columns AppDatabase_Impl creates. The row the
 * lists read back is a NotificationData, which adds the fields that are not stored.
 */
@Entity(tableName = "UserNotification")
public class UserNotification {
    // Index in the service's current list; the lists send it back as extra "id".
    @PrimaryKey
    @ColumnInfo(name = "nid")
    public int id;

    // StatusBarNotification id, sent back as extra "notification_id".
    @ColumnInfo(name = "nidnotification")
    public int notificationId;

    @ColumnInfo(name = "npackagename")
    public String packageName;

    @ColumnInfo(name = "nappname")
    public String appName;

    @ColumnInfo(name = "ntimepost")
    public long postTime;

    @ColumnInfo(name = "ntitle")
    public String title;

    @ColumnInfo(name = "ncontent")
    public String content;

    // StatusBarNotification key, used to cancel it.
    @ColumnInfo(name = "nkey")
    public String key;

}
