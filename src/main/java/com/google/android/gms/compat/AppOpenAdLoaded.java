/*
 * Load callback that overrides only the success case.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.activity.RequestActivity;

/**
 * RequestActivity's app-open ad: kept on the activity and shown once loaded; a failed load shows
 * nothing.
 */
public final class AppOpenAdLoaded extends n40.LoadCallback {
    public final RequestActivity activity;

    public AppOpenAdLoaded(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(n40 ad) {
        // Stored on the activity before showing, so the activity keeps the ad it showed.
        activity.appOpenAd = ad;
        ad.show(activity);
    }
}
