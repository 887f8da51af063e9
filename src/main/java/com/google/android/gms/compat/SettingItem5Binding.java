/*
 * Holds the views of one setting_item_5 row, so SettingsItem5 can set its title and content text
 * without looking them up again; the constructor stores root, content and title as given.
 */
package com.google.android.gms.compat;

import android.view.View;
import android.widget.ImageView;

import com.selsalor.notification.lockscreen.widget.CustomTextView;

/**
 * Views of setting_item_5, looked up by SettingsItem5: content line and title.
 */
public final class SettingItem5Binding {
    public final View root;
    public final CustomTextView contentView;
    public final CustomTextView titleView;

    public SettingItem5Binding(View root, ImageView btnNext, CustomTextView content, CustomTextView title) {
        this.root = root;
        this.contentView = content;
        this.titleView = title;
    }
}
