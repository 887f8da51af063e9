/*
 * Keeps references to one row's switch and text widgets; the root view passed to the constructor
 * is accepted but not stored.
 */
package com.google.android.gms.compat;

import android.view.View;

import com.selsalor.notification.lockscreen.widget.CustomTextView;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

public final class NotificationViewHolder {
    public final SwitchButton switchButton;
    public final CustomTextView textView;

    public NotificationViewHolder(View view, SwitchButton switchButton, CustomTextView textView) {
        this.switchButton = switchButton;
        this.textView = textView;
    }
}
