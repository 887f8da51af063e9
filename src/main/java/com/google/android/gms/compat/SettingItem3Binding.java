/*
 * Holds the root, switch, icon and title views of one switch-style setting row, each set once in
 * the constructor and never changed.
 */
package com.google.android.gms.compat;

import android.view.View;
import android.widget.ImageView;

import com.selsalor.notification.lockscreen.widget.CustomTextView;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

/**
 * Views of setting_item_3, looked up by SettingsItem3: switch, icon and title.
 */
public final class SettingItem3Binding {
    public final View root;
    public final SwitchButton switchButton;
    public final ImageView icon;
    public final CustomTextView titleView;

    public SettingItem3Binding(View root, SwitchButton switchButton, ImageView icon, CustomTextView title) {
        this.root = root;
        this.switchButton = switchButton;
        this.icon = icon;
        this.titleView = title;
    }
}
