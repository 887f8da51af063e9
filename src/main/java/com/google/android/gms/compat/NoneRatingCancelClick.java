/*
 * Any click routed here finishes the activity, whatever the button index and dialog are.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;

import com.selsalor.notification.lockscreen.activity.NoneActivity;

/**
 * Cancel button of NoneActivity's rating dialog: closes the screen without recording anything.
 */
public final class NoneRatingCancelClick implements DialogInterface.OnClickListener {
    public final NoneActivity activity;

    public NoneRatingCancelClick(NoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
