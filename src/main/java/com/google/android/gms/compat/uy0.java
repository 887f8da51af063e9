package com.google.android.gms.compat;

import android.view.View;
import android.widget.ImageView;

import com.selsalor.notification.lockscreen.widget.CustomTextView;

/**
 * Views of setting_item_1, looked up by SettingsItem1: a is the icon, b the title.
 */
public final class uy0 {
    public final View root;
    public final ImageView a;
    public final CustomTextView b;

    public uy0(View root, ImageView btnNext, ImageView icon, CustomTextView title) {
        this.root = root;
        this.a = icon;
        this.b = title;
    }
}
