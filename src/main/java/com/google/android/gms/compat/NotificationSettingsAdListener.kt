/*
 * On the notification settings screen, ad clicks go to AdState, a failed load hides the ad
 * container, and opening an ad stores the current time.
 */
package com.google.android.gms.compat

import android.view.View
import com.selsalor.notification.lockscreen.activity.NotificationSettingsActivity

public class NotificationSettingsAdListener(
    public val activity: NotificationSettingsActivity) : AdListener() {
    override fun onAdClicked() {
        AdState.notifyAdClicked()
    }

    override fun onAdFailedToLoad(adError: AdLoadError) {
        activity.binding.adContainer.visibility = View.GONE
    }

    override fun onAdOpened() {
        AdState.lastAdTime = System.currentTimeMillis()
    }
}
