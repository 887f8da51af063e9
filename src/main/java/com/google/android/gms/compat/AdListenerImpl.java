package com.google.android.gms.compat;

import android.view.View;

import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;

/**
 * Ad events of the background screen's native ad: a click goes to the shared ad state, a failed
 * load hides the ad slot, an opened ad records the time.
 */
public class AdListenerImpl extends AdListener {
    public final BackgroundSettingsActivity activity;

    public AdListenerImpl(BackgroundSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked() {
        AdState.INSTANCE.notifyAdClicked();
    }

    @Override
    public void onAdFailedToLoad(AdLoadError error) {
        activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdOpened() {
        AdState.lastAdTime = System.currentTimeMillis();
    }
}
