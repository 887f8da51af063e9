/*
 * Settings screen that switches the lock-screen passcode on or off and opens EnterPassCodeActivity
 * to set or change it, with an optional native ad underneath. The stored passcode
 * ("db_passcode_key") and the ENABLE_PASS_CODE flag live in the preferences from AppConfig.
 * onResume re-reads both every time the screen returns, so whatever EnterPassCodeActivity saved is
 * reflected once the user comes back. Toggling the switch writes the flag, fades the
 * change-passcode label between its enabled and disabled colors, and sends
 * "update_pass_code_enable" through Broadcasts.send. The ad request is built in onCreate only when
 * the user is not ad-free and AdState does not ask to skip ads.
 */
package com.selsalor.notification.lockscreen.activity;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.gms.compat.AdInitializer;
import com.google.android.gms.compat.a90;
import com.google.android.gms.compat.ah0;
import com.google.android.gms.compat.Broadcasts;
import com.google.android.gms.compat.c80;
import com.google.android.gms.compat.f30;
import com.google.android.gms.compat.gi0;
import com.google.android.gms.compat.hb0;
import com.google.android.gms.compat.ib0;
import com.google.android.gms.compat.Prefs;
import com.google.android.gms.compat.m0;
import com.google.android.gms.compat.o90;
import com.google.android.gms.compat.BaseActivity;
import com.google.android.gms.compat.AdState;
import com.google.android.gms.compat.PassCodeNativeAdLoaded;
import com.google.android.gms.compat.t30;
import com.google.android.gms.compat.t50;
import com.google.android.gms.compat.t80;
import com.google.android.gms.compat.tb0;
import com.google.android.gms.compat.LabelColorUpdate;
import com.google.android.gms.compat.PassCodeAdListener;
import com.google.android.gms.compat.u70;
import com.google.android.gms.compat.uc0;
import com.google.android.gms.compat.va0;
import com.google.android.gms.compat.wa0;
import com.google.android.gms.compat.y80;
import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.ze0;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

import java.util.Objects;

public class FingerprintAndPassCodeActivity extends BaseActivity implements View.OnClickListener {
    public SwitchButton passcodeSwitch;
    public TextView changePasscodeText;
    public SharedPreferences prefs;
    /**
     * Passcode loaded from preferences in onResume. Empty means none is set, which makes
     * EnterPassCodeActivity open with action 2 instead of 1.
     */
    public String passcode;
    /**
     * Copy of ENABLE_PASS_CODE as read in onResume, after that method has forced it to false when
     * no passcode exists.
     */
    public boolean passcodeEnabled = false;
    public CardView adContainer;
    public f30 adLoader;
    /**
     * Not assigned in this class. onDestroy calls a() on it when it is non-null and then drops the
     * reference.
     */
    public t50 nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_and_passcode);
        // Must be set before anything else runs, because the switch listener and onResume both
        // read and write through this preferences object.
        prefs = AppConfig.getPreferences();
        //initView
        Toolbar toolbar = findViewById(R.id.toolbar_fingerprint_passcode);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        TextView btnBack = toolbar.findViewById(R.id.toolbar_btn_back);
        title.setText(getResources().getString(R.string.activity_fingerprint_passcode));
        // The layout may hide the back button, so it is forced visible. Its clicks go to onClick,
        // which calls onBackPressed.
        if (btnBack.getVisibility() == View.GONE) {
            btnBack.setVisibility(View.VISIBLE);
        }
        btnBack.setOnClickListener(this);
        setSupportActionBar(toolbar);
        // The title is shown by the toolbar_title TextView, so the action bar's own title is
        // turned off to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //init change passcode button
        passcodeSwitch = findViewById(R.id.switch_btn_passcode);
        changePasscodeText = findViewById(R.id.setting_change_passcode);
        passcodeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The value stored is whatever state the switch reports at the moment of the
                    // click.
                    boolean isOpened = passcodeSwitch.isOpened();
                    Prefs.putBoolean(prefs, "ENABLE_PASS_CODE", isOpened);
                    if (!isOpened) {
                        animateTextColor(getResources().getColor(R.color.setting_text_button_color), getResources().getColor(R.color.setting_text_button_disable_color));
                        // Making the label non-clickable stops onClick from opening the passcode
                        // screen while the feature is off. onResume applies the same rule without
                        // animation.
                        changePasscodeText.setClickable(false);
                    } else {
                        animateTextColor(getResources().getColor(R.color.setting_text_button_disable_color), getResources().getColor(R.color.setting_text_button_color));
                        changePasscodeText.setClickable(true);
                        // Read fresh from preferences instead of from the passcode field, so a
                        // passcode saved since the last onResume still counts.
                        String savedPasscode = Prefs.getString(prefs, "db_passcode_key", "");
                        // No passcode stored yet: open the passcode screen shortly after enabling
                        if (TextUtils.isEmpty(savedPasscode))
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(FingerprintAndPassCodeActivity.this, EnterPassCodeActivity.class);
                                    // passcode is the field loaded in onResume. It chooses action
                                    // 2 when empty and 1 otherwise, the same mapping onClick uses.
                                    if (TextUtils.isEmpty(passcode))
                                        intent.putExtra("action", 2);
                                    else
                                        intent.putExtra("action", 1);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left_exit);
                                }
                            }, 500);
                    }
                    // Sent on both the on and off paths, after the flag has already been written.
                    Broadcasts.send("update_pass_code_enable", FingerprintAndPassCodeActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        changePasscodeText.setOnClickListener(this);
        this.adContainer = findViewById(R.id.fl_adplaceholder);
        m0.f.l0(this, AdInitializer.INSTANCE);
        try {
            // Ads load only for users who are not ad-free and when AdState does not skip them.
            // Otherwise the else branch empties and hides the container.
            if (!Broadcasts.isAdFree(prefs) && !AdState.INSTANCE.shouldSkipAds()) {
                final String admobId = AdState.INSTANCE.getAdUnitId();
                m0.f.m(this, "context cannot be null");
                y80 loaderBuilder = a90.e.b;
                ze0 adapterFactory = new ze0();
                Objects.requireNonNull(loaderBuilder);
                o90 coreBuilder = (o90) new t80(loaderBuilder, this, admobId, adapterFactory).d(this, false);
                t30.a adOptionsBuilder = new t30.a();
                adOptionsBuilder.a = true;
                t30 adOptions = new t30(adOptionsBuilder);
                {
                    try {
                        // keeps the checked RemoteException catch valid
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // Each builder step has its own try, so a RemoteException in one step is
                        // passed to gi0 with a message and the remaining steps still run.
                        coreBuilder.O0(new uc0(4, false, -1, false, 1, new tb0(adOptions), false, 0));
                    } catch (RemoteException e) {
                        gi0.e("Failed to specify native ad options", (Throwable) e);
                    }
                }
                PassCodeNativeAdLoaded nativeCallback = new PassCodeNativeAdLoaded(this);
                {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        coreBuilder.L(new ah0(nativeCallback));
                    } catch (RemoteException e) {
                        gi0.e("Failed to add google native ad listener", (Throwable) e);
                    }
                }
                PassCodeAdListener adCallback = new PassCodeAdListener(this);
                {
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        coreBuilder.L0(new u70(adCallback));
                    } catch (RemoteException e) {
                        gi0.e("Failed to set AdListener.", (Throwable) e);
                    }
                }
                f30 adLoader;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // If building the loader throws, a fallback f30 made from hb0(new ib0()) is
                    // used, so adLoader is never null when it reaches the field and the load call
                    // below.
                    adLoader = new f30(this, coreBuilder.a(), c80.a);
                } catch (RemoteException e) {
                    gi0.c("Failed to build AdLoader.", (Throwable) e);
                    adLoader = new f30(this, new hb0(new ib0()), c80.a);
                }
                this.adLoader = adLoader;
                va0 requestBuilder = new va0();
                requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
                final wa0 adRequest = new wa0(requestBuilder);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // Starts the load with the request built above. A RemoteException here is only
                    // passed to gi0.c, and the screen stays usable without an ad.
                    adLoader.c.u1(adLoader.a.a(adLoader.b, adRequest));
                } catch (RemoteException e) {
                    gi0.c("Failed to load ad.", (Throwable) e);
                }
            } else if (this.adContainer != null) {
                // Reached only when ads are skipped and the container exists. Removing its views
                // and setting GONE frees the space the card would take.
                this.adContainer.removeAllViews();
                this.adContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because nativeAd is null whenever no ad was ever stored, for example when ads
        // were skipped.
        if (nativeAd != null) {
            nativeAd.a();
            nativeAd = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        passcode = Prefs.getString(prefs, "db_passcode_key", "");
        if (TextUtils.isEmpty(passcode)) {
            changePasscodeText.setText(getResources().getString(R.string.set_passcode));
            // Without a stored passcode the feature is forced off in preferences, so the switch
            // never shows on while there is nothing to check against.
            Prefs.putBoolean(prefs, "ENABLE_PASS_CODE", false);
        } else
            changePasscodeText.setText(getResources().getString(R.string.change_passcode));
        passcodeEnabled = Prefs.getBoolean(prefs, "ENABLE_PASS_CODE", false);
        // On resume the position and label color are set directly, with no animation, so returning
        // to the screen shows the final state at once.
        passcodeSwitch.setOpened(passcodeEnabled);
        if (!passcodeEnabled) {
            changePasscodeText.setTextColor(getResources().getColor(R.color.setting_text_button_disable_color));
            changePasscodeText.setClickable(false);
        } else {
            changePasscodeText.setTextColor(getResources().getColor(R.color.setting_text_button_color));
            changePasscodeText.setClickable(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the change-passcode label are handled. Any other view id does
        // nothing.
        switch (v.getId()) {
            case R.id.toolbar_btn_back:
                super.onBackPressed();
                break;
            case R.id.setting_change_passcode:
                Intent intent = new Intent(this, EnterPassCodeActivity.class);
                // Action 2 when no passcode is stored and 1 when one exists, matching the "set"
                // and "change" label texts chosen in onResume.
                if (TextUtils.isEmpty(passcode))
                    intent.putExtra("action", 2);
                else
                    intent.putExtra("action", 1);
                startActivity(intent);
                overridePendingTransition(R.anim.right_to_left, R.anim.right_to_left_exit);
                break;
        }
    }

    /**
     * Tweens between the two ARGB colors with ArgbEvaluator, handing each frame's value to the LabelColorUpdate
     * listener.
     */
    public void animateTextColor(int colorFrom, int colorTo) {
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
        // No duration is set, so ValueAnimator's default of 300 ms applies to the fade.
        colorAnimation.addUpdateListener(new LabelColorUpdate(this));
        colorAnimation.start();
    }
}
