/*
 * Callback a settings row uses to report a toggle; isOn is the new state and view is the switch
 * that changed.
 */
package com.google.android.gms.compat;

import android.view.View;

import com.selsalor.notification.lockscreen.widget.SwitchButton;

/**
 * Tells a settings screen that the switch of one of its rows (SettingsItem3 or SettingsItem4) was
 * toggled; item is the row.
 */
public interface SwitchChangedListener {
    void onSwitchChanged(boolean isOn, SwitchButton view, View item);
}
