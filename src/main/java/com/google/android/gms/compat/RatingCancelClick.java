/*
 * Dialog button listener that only finishes the rating activity; it does not check which button or
 * dialog triggered it.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;

import com.selsalor.notification.lockscreen.activity.RattingActivity;

/**
 * Cancel button of RattingActivity's rating dialog: closes the screen without recording anything.
 */
public final class RatingCancelClick implements DialogInterface.OnClickListener {
    public final RattingActivity activity;

    public RatingCancelClick(RattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No preference is written here, unlike the star listener, so the rating request stays as
        // it was.
        activity.finish();
    }
}
