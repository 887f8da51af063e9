package com.google.android.gms.compat;

import android.view.View;
import android.widget.ImageView;

import com.selsalor.notification.lockscreen.widget.CustomTextView;

/**
 * Views of setting_item_5, looked up by SettingsItem5: a is the content line, b the title.
 */
public final class yy0 {
    public final View root;
    public final CustomTextView a;
    public final CustomTextView b;

    public yy0(View root, ImageView btnNext, CustomTextView content, CustomTextView title) {
        this.root = root;
        this.a = content;
        this.b = title;
    }
}
