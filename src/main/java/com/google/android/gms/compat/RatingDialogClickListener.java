/*
 * Handles a click on a rating dialog for RattingActivity and ignores which button was pressed. It
 * sends an update broadcast, stores true under RATING_REQUEST, shows a long ios_dialog_content
 * toast and finishes the activity.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;
import android.widget.Toast;

import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.activity.RattingActivity;

public final class RatingDialogClickListener implements DialogInterface.OnClickListener {
    public final RattingActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RattingActivity activity = this.activity;
        // The broadcast goes out through the application context, before finish() runs at the end.
        Broadcasts.sendUpdateBroadcast(activity.getApplicationContext());

        Prefs.putBoolean(activity.prefs, "RATING_REQUEST", true);
        Toast.makeText(activity, activity.getText(R.string.ios_dialog_content), Toast.LENGTH_LONG).show();
        activity.finish();
    }

    public RatingDialogClickListener(RattingActivity activity) {
        this.activity = activity;
    }
}
