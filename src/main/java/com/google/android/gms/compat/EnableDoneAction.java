/*
 * RxJava Action that changes two things on RequestActivity's doneButton: its enabled state and its
 * background colour.
 */
package com.google.android.gms.compat;

import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.activity.RequestActivity;

import io.reactivex.functions.Action;

/**
 * Enables RequestActivity's Done button and gives it its active colour.
 */
public final class EnableDoneAction implements Action {
    public final RequestActivity activity;

    public EnableDoneAction(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.doneButton.setEnabled(true);
        // The colour is read from request_done_enabled through the activity at each run.
        activity.doneButton.setBackgroundColor(activity.getColor(R.color.request_done_enabled));
    }
}
