package com.google.android.gms.compat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.lockscreen.notification.os15.R;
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
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(ad.headline());
        show((TextView) adView.getBodyView(), ad.body());
        show((TextView) adView.getCallToActionView(), ad.callToAction());
        show((TextView) adView.getAdvertiserView(), ad.advertiser());
        AdHandle.Image icon = ((AdHandleImpl) ad).getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(ad);
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(adView);
        activity.adPlaceholder.setVisibility(View.VISIBLE);
    }

    private static void show(TextView view, String text) {
        view.setVisibility(text == null ? View.INVISIBLE : View.VISIBLE);
        view.setText(text);
    }
}
