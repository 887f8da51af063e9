/*
 * Handles the rating dialog's star events: any rating writes RATING_REQUEST as true, and a
 * finished rating reuses the positive-button path.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;

import com.selsalor.notification.lockscreen.activity.RattingActivity;

/**
 * Stars of RattingActivity's rating dialog: picking any records the request; picking all five
 * ends the rating as the submit button does.
 */
public final class RatingStarsListener implements ActivityListener {
    public final RattingActivity activity;

    public RatingStarsListener(RattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRate() {
        Prefs.putBoolean(activity.prefs, "RATING_REQUEST", true);
    }

    @Override
    public void onRatingDone() {
        // A new RatingDialogClickListener is called with a null dialog and BUTTON_POSITIVE, so the
        // submit path runs without a dialog object.
        new RatingDialogClickListener(activity).onClick(null, DialogInterface.BUTTON_POSITIVE);
    }
}
