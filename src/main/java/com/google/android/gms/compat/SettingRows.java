/*
 * Binds settings rows to SharedPreferences through Prefs. Each bind method first shows the stored
 * value, or the given default. It then installs a listener that writes the new value and, when an
 * action is given, broadcasts it through Broadcasts. The dialogs read the pref again when they
 * open, so they show the latest stored value rather than the one present at bind time.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.customview.SettingsItem4;
import com.selsalor.notification.lockscreen.customview.SettingsItem5;

/**
 * Wires the rows of the settings screens to their prefs key and the broadcast that makes the lock
 * screen re-read it. A null action stores the value only.
 */
public final class SettingRows {

    private SettingRows() {
    }

    /**
     * Shows the stored switch state (defaultValue when none); a toggle stores it and broadcasts.
     */
    public static void bindSwitch(SettingsItem4 row, SharedPreferences prefs, String key,
                                  boolean defaultValue, String action) {
        // Reading with the default lets a fresh install show defaultValue without writing it; the
        // pref is written only on the first toggle.
        row.setEnableSwitchButton(Prefs.getBoolean(prefs, key, defaultValue));
        row.setOnSwitchBtnEvent((isOn, view, item) -> {
            Prefs.putBoolean(prefs, key, isOn);
            // The broadcast goes after the write, so a receiver that reads the key sees the new
            // value.
            if (action != null) Broadcasts.send(action, item.getContext());
        });
    }

    /**
     * A row showing the stored text; a tap opens an edit box whose OK stores the text.
     */
    public static void bindText(SettingsItem5 row, SharedPreferences prefs, String key,
                                String defaultValue, String action) {
        row.setItemContent(Prefs.getString(prefs, key, defaultValue));
        row.setOnClickListener(v -> {
            Context context = v.getContext();
            EditText editText = new EditText(context);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            // This is read again on every tap rather than captured at bind time, so a value
            // changed since binding is what the box starts with.
            editText.setText(Prefs.getString(prefs, key, defaultValue));
            // Cancel has no listener, so it writes nothing and leaves the row text as it was.
            new AlertDialog.Builder(context)
                    .setView(editText)
                    .setPositiveButton(R.string.settings_ok, (dialog, which) -> {
                        // An empty box is stored as the empty string; it is not replaced by
                        // defaultValue.
                        String text = editText.getText().toString();
                        Prefs.putString(prefs, key, text);
                        row.setItemContent(text);
                        if (action != null) Broadcasts.send(action, context);
                    })
                    .setNegativeButton(R.string.settings_cancel, null)
                    .show();
        });
    }

    /**
     * A row showing the label of the stored int value (values[i] is labelled labels[i]); a tap
     * offers the labels and a pick stores its value.
     */
    public static void bindIntChoice(SettingsItem5 row, SharedPreferences prefs, String key,
                                     int defaultValue, int[] values, String[] labels, String action) {
        // When the stored int is not among values, indexOf gives -1 and the row keeps whatever
        // text it had; for example, values {0, 1} with 5 stored leaves the row unchanged.
        int current = indexOf(values, Prefs.getInt(prefs, key, defaultValue));
        if (current >= 0) row.setItemContent(labels[current]);
        row.setOnClickListener(v -> {
            Context context = v.getContext();
            // A checked index of -1 opens the list with nothing checked. A pick is stored and the
            // dialog closed at once, with no OK step.
            new AlertDialog.Builder(context)
                    .setSingleChoiceItems(labels, indexOf(values, Prefs.getInt(prefs, key, defaultValue)),
                            (dialog, which) -> {
                                // which indexes labels, so labels and values must have the same
                                // length and order; values[which] is what gets stored.
                                Prefs.putInt(prefs, key, values[which]);
                                row.setItemContent(labels[which]);
                                if (action != null) Broadcasts.send(action, context);
                                dialog.dismiss();
                            })
                    .show();
        });
    }

    /**
     * Like bindIntChoice for String values, which are their own labels.
     */
    public static void bindStringChoice(SettingsItem5 row, SharedPreferences prefs, String key,
                                        String defaultValue, String[] values, String action) {
        // Unlike bindIntChoice, the stored string is shown even when it is not one of values,
        // since each value is its own label.
        row.setItemContent(Prefs.getString(prefs, key, defaultValue));
        row.setOnClickListener(v -> {
            Context context = v.getContext();
            // List.indexOf compares with equals, so only an exact match is checked; a stored value
            // outside values gives -1 and nothing is checked.
            int checked = java.util.Arrays.asList(values).indexOf(Prefs.getString(prefs, key, defaultValue));
            new AlertDialog.Builder(context)
                    .setSingleChoiceItems(values, checked, (dialog, which) -> {
                        Prefs.putString(prefs, key, values[which]);
                        row.setItemContent(values[which]);
                        if (action != null) Broadcasts.send(action, context);
                        dialog.dismiss();
                    })
                    .show();
        });
    }

    /**
     * Linear search that returns the first position of value, or -1 when it is absent; with
     * duplicates, the earliest position wins.
     */
    private static int indexOf(int[] values, int value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] == value) return i;
        }
        return -1;
    }
}
