package com.google.android.gms.compat;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;

/**
 * Shows a loaded native ad in the background screen's ad slot. The previous ad is destroyed first,
 * so the activity holds one ad at a time and releases it in onDestroy.
 */
public class NativeAdLoaded implements AdHandle.OnLoadedListener {
    public final BackgroundSettingsActivity activity;

    public NativeAdLoaded(BackgroundSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(AdHandle ad) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            ad.destroy();
            return;
        }
        if (activity.nativeAd != null) {
            activity.nativeAd.a();
        }
        activity.nativeAd = ad;
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        try {
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
            ((TextView) adView.getHeadlineView()).setText(ad.headline());
            showText(adView.getBodyView(), ad.body());
            showText(adView.getCallToActionView(), ad.callToAction());
            showText(adView.getAdvertiserView(), ad.advertiser());
            AdHandle.Image icon = ad instanceof AdHandleImpl ? ((AdHandleImpl) ad).getIcon() : null;
            if (icon == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
            adView.setNativeAd(ad);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.adContainer.removeAllViews();
        activity.adContainer.addView(adView);
        activity.adContainer.setVisibility(View.VISIBLE);
    }

    /** A missing text keeps its space but shows nothing. */
    private static void showText(View view, String text) {
        if (view == null) {
            return;
        }
        if (text == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            ((TextView) view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
