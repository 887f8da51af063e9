package com.google.android.gms.compat;

import android.view.View;

import com.selsalor.notification.lockscreen.activity.RequestActivity;

/**
 * RequestActivity's native ad: the previous ad is released, the new one is kept in adView (so
 * onDestroy releases it), shown in ad_unified and placed in adPlaceholder.
 */
public final class dv0 implements AdHandle.OnLoadedListener {
    public final RequestActivity activity;

    public dv0(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdHandle ad) {
        if (activity.isDestroyed()) {
            ad.destroy();
            return;
        }
        if (activity.adView != null) {
            activity.adView.a();
        }
        activity.adView = ad;
        NativeAdSlot.show(activity, activity.adPlaceholder, ad);
    }
}
