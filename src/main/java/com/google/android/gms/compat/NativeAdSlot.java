/*
 * Static helper for native ads. replace decides whether a new ad may be shown and which ad the
 * caller keeps. show inflates ad_unified, registers and fills the asset views from the AdHandle,
 * and swaps the result into the slot. showText handles the optional text assets.
 */
package com.google.android.gms.compat;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lockscreen.notification.os15.R;

/**
 * Shows a loaded native ad in a screen's ad slot: ad_unified is filled from the ad and becomes the
 * slot's only child.
 */
public final class NativeAdSlot {
    /**
     * Only static methods; instances cannot be created.
     */
    private NativeAdSlot() {
    }

    /**
     * Shows a newly loaded ad in place of the screen's previous one, which is destroyed, and returns
     * the ad the screen keeps (released in its onDestroy). A screen already closing keeps what it had
     * and the new ad is destroyed.
     */
    public static t50 replace(Activity activity, ViewGroup slot, t50 previous, AdHandle ad) {
        // The new ad is not shown on a closing screen, and the caller keeps its previous
        // reference.
        if (activity.isFinishing() || activity.isDestroyed()) {
            ad.destroy();
            return previous;
        }
        // previous is null on the first load, so there is nothing to replace.
        if (previous != null) {
            previous.a();
        }
        show(activity, slot, ad);
        return ad;
    }

    private static void show(Activity activity, ViewGroup slot, AdHandle ad) {
        // Inflating with a null parent means the layout root's layout_ attributes are dropped, and
        // addView later gives it the slot's default params.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        // Each asset view is registered with NativeAdView before filling, and setNativeAd comes
        // last, once all of them are set.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(ad.headline());
        // The headline above is set without a null check; body, call to action and advertiser go
        // through showText.
        showText(adView.getBodyView(), ad.body());
        showText(adView.getCallToActionView(), ad.callToAction());
        showText(adView.getAdvertiserView(), ad.advertiser());
        // Only an AdHandleImpl can supply an icon; any other AdHandle shows the layout without
        // one.
        AdHandle.Image icon = ad instanceof AdHandleImpl ? ((AdHandleImpl) ad).getIcon() : null;
        if (icon == null) {
            // A missing icon uses GONE, freeing its space, unlike missing texts, which stay
            // INVISIBLE.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(ad);
        // Removing every child first drops the previous ad's view, so the new ad is the slot's
        // only child.
        slot.removeAllViews();
        slot.addView(adView);
        slot.setVisibility(View.VISIBLE);
    }

    /** A missing text keeps its space but shows nothing. */
    private static void showText(View view, String text) {
        // A null text hides the view but leaves its old text, which is not cleared.
        if (text == null) {
            view.setVisibility(View.INVISIBLE);
        } else {
            ((TextView) view).setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}
