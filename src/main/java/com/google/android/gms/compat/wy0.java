package com.google.android.gms.compat;

import android.view.View;
import android.widget.ImageView;

import com.selsalor.notification.lockscreen.widget.CustomTextView;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

/**
 * Views of setting_item_3, looked up by SettingsItem3: a is the switch, b the icon, c the title.
 */
public final class wy0 {
    public final View root;
    public final SwitchButton a;
    public final ImageView b;
    public final CustomTextView c;

    public wy0(View root, SwitchButton switchButton, ImageView icon, CustomTextView title) {
        this.root = root;
        this.a = switchButton;
        this.b = icon;
        this.c = title;
    }
}
