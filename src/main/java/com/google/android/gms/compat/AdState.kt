/*
 * Ads are requested only while this run's clicks stay below three; an app-open ad also needs a
 * minute to have passed since lastAdTime.
 */
package com.google.android.gms.compat

/**
 * The app's ad state: how often ads were clicked and when one was last opened, which ads to skip,
 * and the ad unit ids. MyApplication resets the counters at each start.
 */
object AdState {
    /** Clicks after which no more ads are requested until the next start. */
    const val MAX_AD_CLICKS = 3

    /** No app-open ad within this time after an ad was opened. */
    const val APP_OPEN_AD_INTERVAL_MS = 60_000L

    @JvmField
    var adClickCount: Int = 0

    /** When an ad was last opened, in epoch milliseconds. */
    @JvmField
    var lastAdTime: Long = 0L

    /** When an interstitial ad last loaded, in epoch milliseconds. */
    @JvmField
    var lastInterstitialLoadTime: Long = 0L

    fun notifyAdClicked() {
        adClickCount++
    }

    fun shouldSkipAds(): Boolean = adClickCount >= MAX_AD_CLICKS

    /**
     * Example: with lastAdTime 30 000 ms ago, 30 000 is below 60 000 and the ad is skipped; with
     * lastAdTime still 0 the difference is the whole epoch time and it is allowed.
     */
    fun shouldSkipAppOpenAd(): Boolean =
        shouldSkipAds() || System.currentTimeMillis() - lastAdTime < APP_OPEN_AD_INTERVAL_MS

    /** Native ad unit (Google's sample unit). */
    fun getAdUnitId(): String = "ca-app-pub-3940256099942544/2247696110"

    /** App-open ad unit (Google's sample unit). */
    fun getAppOpenAdUnitId(): String = "ca-app-pub-3940256099942544/9257395921"
}
