/*
 * Maps one row of hide_app_table for Room and adds a checked flag that is kept only in memory for
 * the hide apps screen.
 */
package com.selsalor.notification.lockscreen.db.hideapp;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One app in hide_app_table, the apps the user picked on the hide apps screen. Listed apps that are
 * not stored have no id.
 */
@Entity(tableName = "hide_app_table")
public class HideAppEntity {
    /**
     * The id is boxed so it can be null; with autoGenerate, Room treats a null id as unset and
     * assigns one on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public Integer id;

    @NonNull
    public String label;

    @NonNull
    public String packageName;

    @NonNull
    public String className;

    // Shown state of the row on the hide apps screen; a stored app starts checked.
    @Ignore
    public boolean checked;

    /**
     * HideAppsPresenter builds entries with a null id, then copies the id and sets checked from a
     * matching stored row.
     */
    public HideAppEntity(Integer id, @NonNull String label, @NonNull String packageName, @NonNull String className) {
        this.id = id;
        this.label = label;
        this.packageName = packageName;
        this.className = className;
    }
}
