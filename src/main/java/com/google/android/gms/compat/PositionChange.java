/*
 * Handles a change in the background-type radio group by saving the type, adjusting which setting
 * rows are visible, and broadcasting the change.
 */
package com.google.android.gms.compat;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;

/**
 * The background type radio group: stores BACKGROUND_TYPE (0 default, 1 system wallpaper, 2 image,
 * 4 colour), shows the rows that type uses, as onCreate does, and tells the lock screen.
 */
public class PositionChange implements RadioGroup.OnCheckedChangeListener {
    public final BackgroundSettingsActivity activity;
    public final LinearLayout seekBlurRoot;
    public final TextView selectBackground;

    public PositionChange(BackgroundSettingsActivity activity, LinearLayout seekBlurRoot, TextView selectBackground) {
        this.activity = activity;
        this.seekBlurRoot = seekBlurRoot;
        this.selectBackground = selectBackground;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int type;
        if (checkedId == R.id.rd_0) {
            type = 0;
        } else if (checkedId == R.id.rd_1) {
            type = 1;
        } else if (checkedId == R.id.rd_2) {
            type = 2;
        } else if (checkedId == R.id.rd_3) {
            // rd_3 stores 4, not 3, so the stored values skip 3.
            type = 4;
        } else {
            // An unknown id returns before anything is saved or shown, leaving the previous type
            // in place.
            return;
        }
        Prefs.putInt(activity.prefs, "BACKGROUND_TYPE", type);
        // The blur slider shows for every type except colour, the picker only for image, and the
        // colour button only for colour; for example, type 2 shows the blur slider and picker and
        // hides the colour button.
        seekBlurRoot.setVisibility(type == 4 ? View.GONE : View.VISIBLE);
        selectBackground.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        activity.colorButton.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
        // The broadcast goes out after the pref is written with apply, which updates memory at
        // once, so a receiver reading the pref sees the new type.
        Broadcasts.send("ACTION_UPDATE_BG_TYPE", activity);
    }
}
