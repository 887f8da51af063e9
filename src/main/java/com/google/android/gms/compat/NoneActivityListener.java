/*
 * Reacts to rating events for a NoneActivity. Both callbacks store true under RATING_REQUEST in
 * the activity's prefs. onRatingDone also shows a long toast with the ios_dialog_content text and
 * then finishes the activity.
 */
package com.google.android.gms.compat;

import android.app.Activity;
import android.widget.Toast;

import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.activity.NoneActivity;

public class NoneActivityListener implements ActivityListener {
    public final NoneActivity activity;

    public NoneActivityListener(NoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRate() {
        Prefs.putBoolean(activity.prefs, "RATING_REQUEST", true);
    }

    @Override
    public void onRatingDone() {
        Prefs.putBoolean(this.activity.prefs, "RATING_REQUEST", true);
        // The activity serves both as the toast's context and as the source of its text.
        Activity activity = this.activity;
        Toast.makeText(activity, activity.getText(R.string.ios_dialog_content), Toast.LENGTH_LONG).show();
        this.activity.finish();
    }
}
