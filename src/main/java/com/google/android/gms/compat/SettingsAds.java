/*
 * Fills a settings screen's ad slot. loadNative first runs the shared init call. It then empties
 * the slot, hides it and returns null when Broadcasts reports the app ad-free or AdState says to
 * skip ads. Otherwise it builds a request for AdState's unit id, wires onLoaded and listener into
 * it, starts the load and returns adLoader. loadBanner reuses this path and supplies only its own
 * onLoaded.
 */
package com.google.android.gms.compat;

import android.app.Activity;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The native ad slot of the settings screens, loaded the way BackgroundSettingsActivity loads its
 * own: nothing when the app is ad-free or ads are paused after clicks (the slot is hidden), else a
 * loader whose ad goes to onLoaded and whose events go to listener.
 */
public final class SettingsAds {

    private SettingsAds() {
    }

    /**
     * Returns the loader that was asked for an ad, or null when no ad is wanted.
     */
    public static f30 loadNative(Activity activity, ViewGroup adContainer, AdHandle.OnLoadedListener onLoaded,
                                 AdListener listener) {
        // This runs before the ad-free check, so it happens on every call, even when no ad
        // follows.
        m0.f.l0(activity, AdInitializer.INSTANCE);
        if (Broadcasts.isAdFree(AppConfig.getPreferences()) || AdState.INSTANCE.shouldSkipAds()) {
            // The views are removed as well as hidden, so an ad shown by an earlier call leaves
            // the slot too.
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
            return null;
        }
        String adUnitId = AdState.INSTANCE.getAdUnitId();
        o90 builder = (o90) new t80(a90.e.b, activity, adUnitId, new ze0()).d(activity, false);
        t30.a videoOptionsBuilder = new t30.a();
        videoOptionsBuilder.a = true;
        t30 videoOptions = new t30(videoOptionsBuilder);
        // A RemoteException in these three calls is only logged; the build below still goes ahead.
        try {
            builder.O0(new uc0(4, false, -1, false, 1, new tb0(videoOptions), false, 0));
            builder.L(new ah0(onLoaded));
            builder.L0(new u70(listener));
        } catch (RemoteException e) {
            gi0.e("Failed to set up the native ad loader", e);
        }
        f30 adLoader;
        try {
            // If the build throws, adLoader is made over new hb0(new ib0()) instead, so the method
            // still returns a non-null value.
            adLoader = new f30(activity, builder.a(), c80.a);
        } catch (RemoteException e) {
            gi0.c("Failed to build AdLoader.", e);
            adLoader = new f30(activity, new hb0(new ib0()), c80.a);
        }
        try {
            // A failed load request is only logged; adLoader is returned either way.
            adLoader.c.u1(adLoader.a.a(adLoader.b, new wa0(new va0())));
        } catch (RemoteException e) {
            gi0.c("Failed to load ad.", e);
        }
        return adLoader;
    }

    /**
     * A banner in the slot: the ad's headline as a line of text, with the same ad-free and
     * pause rules; events go to listener.
     */
    public static f30 loadBanner(Activity activity, ViewGroup adContainer, AdListener listener) {
        // Each loaded ad replaces the slot's views with one TextView holding its headline, and
        // makes the slot visible again, undoing a GONE set earlier.
        return loadNative(activity, adContainer, ad -> {
            TextView banner = new TextView(activity);
            banner.setText(ad.headline());
            adContainer.removeAllViews();
            adContainer.addView(banner);
            adContainer.setVisibility(View.VISIBLE);
        }, listener);
    }
}
