/*
 * Each click builds a new NoneActivityListener and calls its onRatingDone, so submitting follows
 * the same path whatever the button index.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;

import com.selsalor.notification.lockscreen.activity.NoneActivity;

/**
 * Submit button of NoneActivity's rating dialog: the rating is done, as when all stars are picked.
 */
public final class NoneRatingSubmitClick implements DialogInterface.OnClickListener {
    public final NoneActivity activity;

    public NoneRatingSubmitClick(NoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new NoneActivityListener(activity).onRatingDone();
    }
}
