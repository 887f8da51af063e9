/*
 * Runnable that leaves the splash screen for the request screen with a right-to-left slide.
 */
package com.google.android.gms.compat;

import android.content.Intent;

import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.activity.RequestActivity;
import com.selsalor.notification.lockscreen.activity.SplashScreen;

/**
 * The splash screen's next step: RequestActivity slides in and the splash closes.
 */
public final class OpenRequestScreen implements Runnable {
    public final SplashScreen activity;

    public OpenRequestScreen(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, RequestActivity.class));
        // overridePendingTransition must follow startActivity to apply to that transition; finish
        // then removes the splash, so Back does not return to it.
        activity.overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left_exit);
        activity.finish();
    }
}
