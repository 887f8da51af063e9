/*
 * Robolectric tests of the ad flow in RequestActivity. They check that a native ad fills the
 * placeholder and a load failure hides it, and that the ad-free preference stops any request. They
 * also check that reaching the click limit keeps a later activity from requesting ads. Each test
 * builds the activity through start(), so pending main-looper work has run before anything is
 * checked.
 */
package com.selsalor.notification.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.compat.AdEventListener;
import com.google.android.gms.compat.AdLoadError;
import com.google.android.gms.compat.AdState;
import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.Broadcasts;
import com.google.android.gms.compat.Prefs;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.selsalor.notification.lockscreen.activity.RequestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void setUp() {
        // Gives the permission library its context directly, since its content provider is not set
        // up in these tests.
        TedPermissionProvider.context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static RequestActivity start() {
        RequestActivity activity = Robolectric.buildActivity(RequestActivity.class).setup().get();
        // Runs what setup queued on the paused main looper before the asserts read the views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void nativeAdFillsTheSlotAndFailureHidesIt() {
        RequestActivity activity = start();
        assertEquals(View.VISIBLE, activity.adPlaceholder.getVisibility());
        NativeAdView adView = (NativeAdView) activity.adPlaceholder.getChildAt(0);
        assertEquals(AdState.INSTANCE.getAdUnitId(), ((TextView) adView.getHeadlineView()).getText().toString());
        assertEquals(activity.adView, adView.getNativeAd());
        assertNotNull(activity.appOpenAd);

        // A fresh listener on the same activity is enough: reporting a failure through it hides
        // the slot.
        new AdEventListener(activity).onAdFailedToLoad(new AdLoadError());
        assertEquals(View.GONE, activity.adPlaceholder.getVisibility());
    }

    @Test
    public void adFreeRequestsNoAd() {
        // Written before start() so the activity sees the value while it is created.
        Prefs.putBoolean(AppConfig.getPreferences(), Broadcasts.KEY_AD_FREE, true);
        RequestActivity activity = start();
        assertEquals(View.GONE, activity.adPlaceholder.getVisibility());
        assertEquals(0, activity.adPlaceholder.getChildCount());
        // A null loader and a null app-open ad show that no request was made, not only that the
        // slot is hidden.
        assertNull(activity.adLoader);
        assertNull(activity.appOpenAd);
    }

    @Test
    public void clicksPauseTheAds() {
        AdEventListener listener = new AdEventListener(start());
        for (int i = 0; i < AdState.MAX_AD_CLICKS; i++) {
            listener.onAdClicked();
        }
        // A second activity: the pause has to outlast the activity whose listener counted the
        // clicks.
        RequestActivity activity = start();
        assertEquals(View.GONE, activity.adPlaceholder.getVisibility());
        assertNull(activity.adLoader);
    }
}
