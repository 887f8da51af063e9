/*
 * Implements HideAppDao directly on RoomDatabase. getItems runs a raw query and maps each cursor
 * row to a HideAppEntity, and setItems rewrites the whole table. Columns are found by name, so the
 * mapping does not depend on the table's column order.
 */
package com.google.android.gms.compat;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selsalor.notification.lockscreen.db.hideapp.HideAppEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The hide_app_table dao of AppDatabase_Impl, written on Room's runtime calls.
 */
public final class HideAppDao_Impl implements HideAppDao {
    private final RoomDatabase database;

    public HideAppDao_Impl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public List<HideAppEntity> getItems() {
        // Ordering by id gives callers a stable order across calls.
        Cursor cursor = database.query("SELECT * FROM `hide_app_table` ORDER BY `id`", null);
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException for a missing column before
            // any row is read.
            int id = cursor.getColumnIndexOrThrow("id");
            int label = cursor.getColumnIndexOrThrow("label");
            int packageName = cursor.getColumnIndexOrThrow("packageName");
            int className = cursor.getColumnIndexOrThrow("className");
            List<HideAppEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // The id is a nullable Integer, so a NULL column becomes null instead of the 0
                // that getInt would give.
                result.add(new HideAppEntity(cursor.isNull(id) ? null : cursor.getInt(id),
                        cursor.getString(label), cursor.getString(packageName), cursor.getString(className)));
            }
            return result;
        } finally {
            // The finally block closes the cursor even when mapping a row throws.
            cursor.close();
        }
    }

    // The table then holds exactly these apps; a stored one keeps its id, a new one gets the next.
    @Override
    public void setItems(List<? extends HideAppEntity> items) {
        // The delete and all inserts form one transaction; if any step throws, it rolls back and
        // the old rows stay.
        database.runInTransaction(() -> {
            // Clearing the table first is what removes the apps that are no longer in items.
            database.compileStatement("DELETE FROM `hide_app_table`").executeUpdateDelete();
            // One statement is compiled and reused for every item; clearBindings stops a previous
            // item's values from carrying over.
            SupportSQLiteStatement insert = database.compileStatement(
                    "INSERT OR REPLACE INTO `hide_app_table` (`id`,`label`,`packageName`,`className`) VALUES (?,?,?,?)");
            for (HideAppEntity item : items) {
                insert.clearBindings();
                if (item.id == null) {
                    insert.bindNull(1);
                } else {
                    insert.bindLong(1, item.id);
                }
                // label, packageName and className must be non-null, because bindString rejects a
                // null value.
                insert.bindString(2, item.label);
                insert.bindString(3, item.packageName);
                insert.bindString(4, item.className);
                // Because of OR REPLACE, when two items carry the same id, the later one is the
                // row that remains.
                insert.executeInsert();
            }
        });
    }
}
