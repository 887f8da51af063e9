/*
 * Holds the root, icon and title views of one setting row so they are looked up once, not on every
 * use.
 */
package com.google.android.gms.compat;

import android.view.View;
import android.widget.ImageView;

import com.selsalor.notification.lockscreen.widget.CustomTextView;

/**
 * Views of setting_item_1, looked up by SettingsItem1: icon and title.
 */
public final class SettingItem1Binding {
    public final View root;
    public final ImageView icon;
    public final CustomTextView titleView;

    public SettingItem1Binding(View root, ImageView btnNext, ImageView icon, CustomTextView title) {
        this.root = root;
        this.icon = icon;
        this.titleView = title;
    }
}
