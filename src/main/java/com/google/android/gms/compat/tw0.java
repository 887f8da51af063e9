package com.google.android.gms.compat;

import android.view.View;

import com.selsalor.notification.lockscreen.activity.FingerprintAndPassCodeActivity;

/**
 * Ad events of the passcode screen's native ad: a click goes to the shared ad state, a failed
 * load hides the ad slot, an opened ad records the time.
 */
public class tw0 extends AdListener {
    public final FingerprintAndPassCodeActivity activity;

    public tw0(FingerprintAndPassCodeActivity activity) {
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
