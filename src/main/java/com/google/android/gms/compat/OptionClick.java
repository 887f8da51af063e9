/*
 * Maps a row of the passcode-length dialog to a digit count and asks the activity to show that
 * many dots.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;

import com.selsalor.notification.lockscreen.activity.EnterPassCodeActivity;

/**
 * The passcode length chosen in the options dialog: rows 0, 1 and 2 are 4, 5 and 6 digits.
 */
public class OptionClick implements DialogInterface.OnClickListener {
    public final EnterPassCodeActivity activity;

    public OptionClick(EnterPassCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other index, such as a negative dialog button constant, changes nothing.
        if (which >= 0 && which <= 2) {
            activity.showDots(4 + which);
        }
    }
}
