/*
 * Binds a newly loaded native ad into the shortcut screen's ad container. It swaps the activity's
 * current ad, inflates the ad layout, fills headline, body, call to action, icon and advertiser,
 * hiding absent ones, then registers the ad with the view. The view is attached only once the
 * activity's ad loader has stopped loading.
 */
package com.google.android.gms.compat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.lockscreen.notification.os15.R
import com.selsalor.notification.lockscreen.activity.ShortcutActivity

public class ShortcutAdLoader(
    public val activity: ShortcutActivity) : AdHandle.OnLoadedListener {
    override fun onAdLoaded(ad: AdHandle) {
        // The old ad is destroyed before the new one is stored, so only one stays live.
        activity.currentAd?.destroy()
        activity.currentAd = ad
        val adView =
            (activity.layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView).apply {
                // Binding errors are printed and ignored; the possibly partial view still goes
                // through the attach step below.
                try {
                    // Assign the views that show each ad asset.
                    mediaView = findViewById(R.id.ad_media)
                    headlineView = findViewById(R.id.ad_headline)
                    bodyView = findViewById(R.id.ad_body)
                    callToActionView = findViewById(R.id.ad_call_to_action)
                    iconView = findViewById(R.id.ad_app_icon)
                    advertiserView = findViewById(R.id.ad_advertiser)

                    (headlineView as TextView).text = ad.headline()

                    // Assets that may be missing are hidden.
                    if (ad.body() == null) {
                        bodyView?.visibility = View.INVISIBLE
                    } else {
                        bodyView?.visibility = View.VISIBLE
                        (bodyView as TextView).text = ad.body()
                    }
                    if (ad.callToAction() == null) {
                        callToActionView?.visibility = View.INVISIBLE
                    } else {
                        callToActionView?.visibility = View.VISIBLE
                        (callToActionView as TextView).text = ad.callToAction()
                    }
                    // A missing icon uses GONE; missing text assets use INVISIBLE.
                    if ((ad as AdHandleImpl).icon == null) {
                        iconView?.visibility = View.GONE
                    } else {
                        (iconView as ImageView).setImageDrawable((ad as AdHandleImpl).icon?.drawable)
                        iconView?.visibility = View.VISIBLE
                    }

                    if (ad.advertiser() == null) {
                        advertiserView?.visibility = View.INVISIBLE
                    } else {
                        (advertiserView as TextView).text = ad.advertiser()
                        advertiserView?.visibility = View.VISIBLE
                    }

                    // Runs last, after every asset view is assigned and filled.
                    setNativeAd(ad)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        // While the loader is still loading, the ad is kept in currentAd but not shown; adLoader
        // must be non-null here or this throws.
        if (!activity.adLoader!!.isLoading()) {
            val frameLayout = activity.binding.adContainer
            frameLayout.removeAllViews()
            frameLayout.addView(adView)
            activity.binding.adContainer.visibility = View.VISIBLE
        }

    }
}
