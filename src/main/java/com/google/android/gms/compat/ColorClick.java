/*
 * Builds a new ColorPickerDialog on each click, starting at the stored BG_COLOR, or 0xFF3F51B5
 * when none is stored.
 */
package com.google.android.gms.compat;

import android.view.View;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;

/**
 * Opens the colour picker on the stored background colour; the choice comes back to the
 * activity's onColorSelected under the id color_button.
 */
public class ColorClick implements View.OnClickListener {
    public final BackgroundSettingsActivity activity;

    public ColorClick(BackgroundSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The choice goes to the activity as a ColorPickerDialogListener; the dialog id tells that
        // callback which picker answered.
        ColorPickerDialog.newBuilder()
                .setDialogId(R.id.color_button)
                .setColor(Prefs.getInt(activity.prefs, "BG_COLOR", 0xFF3F51B5))
                .show(activity);
    }
}
