/*
 * Shows a newly loaded native ad on the main settings screen. It destroys the ad the activity
 * held, keeps the new one, inflates the ad layout, binds headline, call to action, icon and
 * advertiser, and puts the view in the ad container. The container is shown again if
 * MainSettingsAdListener hid it after a failed load.
 */
package com.google.android.gms.compat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.lockscreen.notification.os15.R
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity

public class MainSettingsAdLoader(
    public val activity: MainSettingsActivity) : AdHandle.OnLoadedListener {
    override fun onAdLoaded(ad: AdHandle) {
        // Destroying before replacing leaves the activity holding one live ad.
        activity.currentAd?.destroy()
        activity.currentAd = ad
        val adView =
            (activity.layoutInflater.inflate(R.layout.ad_unified, null) as NativeAdView).apply {
                // Any binding exception is only printed, so a partly bound view is still added
                // below.
                try {
                    // Assign the views that show each ad asset.
                    mediaView = findViewById(R.id.ad_media)
                    headlineView = findViewById(R.id.ad_headline)
                    callToActionView = findViewById(R.id.ad_call_to_action)
                    iconView = findViewById(R.id.ad_app_icon)
                    advertiserView = findViewById(R.id.ad_advertiser)

                    (headlineView as TextView).text = ad.headline()

                    if (ad.callToAction() == null) {
                        callToActionView?.visibility = View.INVISIBLE
                    } else {
                        callToActionView?.visibility = View.VISIBLE
                        (callToActionView as TextView).text = ad.callToAction()
                    }

                    // A missing icon is GONE, freeing its space, while missing text assets stay
                    // INVISIBLE and keep theirs.
                    if ((ad as AdHandleImpl).icon == null) {
                        iconView!!.visibility = View.GONE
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
                    setNativeAd(ad)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        val frameLayout = activity.binding.adContainer
        // Clearing first keeps one ad view in the container.
        frameLayout.removeAllViews()
        frameLayout.addView(adView)
        if (activity.binding.adContainer.visibility == View.GONE) activity.binding.adContainer.visibility = View.VISIBLE
    }
}
