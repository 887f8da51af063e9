/*
 * Fills a NativeAdView for NotificationSettingsActivity when an ad loads. It destroys the
 * activity's previous ad, stores the new one, inflates the ad layout, and binds the headline,
 * body, call to action, icon and advertiser, hiding each optional part that is null. A binding
 * exception is printed and the view is still used. The view goes into the ad container only once
 * the activity's loader has stopped loading.
 */
package com.google.android.gms.compat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import com.lockscreen.notification.os15.R
import com.selsalor.notification.lockscreen.activity.NotificationSettingsActivity

class NativeAdLoadedListener(val activity: NotificationSettingsActivity) : AdHandle.OnLoadedListener {
    override fun onAdLoaded(unifiedNativeAd: AdHandle) {
        val activity = this.activity
        // The old ad is destroyed before its reference is overwritten, since after that nothing
        // here can reach it.
        activity.adHandle?.destroy()
        activity.adHandle = unifiedNativeAd
        val adView = activity.getLayoutInflater()
            .inflate(R.layout.ad_unified, null) as NativeAdView
        try {
            val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
            adView.setMediaView(mediaView)
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
            adView.setBodyView(adView.findViewById(R.id.ad_body))
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
            adView.setIconView(adView.findViewById(R.id.ad_app_icon))
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser))
            (adView.getHeadlineView() as TextView).setText(unifiedNativeAd.headline)
            // A missing body, call to action or advertiser becomes INVISIBLE and keeps its layout
            // space, while a missing icon becomes GONE and frees it.
            if (unifiedNativeAd.body == null) {
                adView.getBodyView()?.visibility = View.INVISIBLE
            } else {
                adView.getBodyView()?.visibility = View.VISIBLE
                (adView.getBodyView() as TextView).setText(unifiedNativeAd.body)
            }
            if (unifiedNativeAd.callToAction == null) {
                adView.getCallToActionView()?.visibility = View.INVISIBLE
            } else {
                adView.getCallToActionView()?.visibility = View.VISIBLE
                (adView.getCallToActionView() as TextView).setText(unifiedNativeAd.callToAction)
            }
            // Requires the handle to be an AdHandleImpl. Otherwise the cast throws, and the catch
            // leaves the view only partly bound.
            val iconDrawable = (unifiedNativeAd as AdHandleImpl).icon
            if (iconDrawable == null) {
                adView.getIconView()?.visibility = View.GONE
            } else {
                (adView.getIconView() as ImageView).setImageDrawable(iconDrawable.drawable ?: null)
                adView.getIconView()?.visibility = View.VISIBLE
            }
            if (unifiedNativeAd.advertiser == null) {
                adView.getAdvertiserView()?.visibility = View.INVISIBLE
            } else {
                (adView.getAdvertiserView() as TextView).setText(unifiedNativeAd.advertiser)
                adView.getAdvertiserView()?.visibility = View.VISIBLE
            }
            adView.setNativeAd(unifiedNativeAd)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // While the loader is still loading, this view is not shown. Otherwise it replaces any
        // earlier ad view in adContainer and makes the container visible. adLoader must be
        // non-null here, or the !! throws.
        if (!activity.adLoader!!.isLoading()) {
            activity.binding().adContainer.removeAllViews()
            activity.binding().adContainer.addView(adView)
            activity.binding().adContainer.visibility = View.VISIBLE
        }
    }
}
