/*
 * Forwards ad callbacks for one RequestActivity. A click is reported to the shared AdState. A
 * failed load hides that activity's adPlaceholder. An opened ad stamps AdState.lastAdTime with the
 * current time in milliseconds.
 */
package com.google.android.gms.compat;

import android.view.View;

import com.selsalor.notification.lockscreen.activity.RequestActivity;

public class AdEventListener extends AdListener {
    public final RequestActivity activity;


    public AdEventListener(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        AdState.INSTANCE.notifyAdClicked();
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        activity.adPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {
        AdState.lastAdTime = System.currentTimeMillis();
    }
}
