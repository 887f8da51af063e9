/*
 * Shows a splash layout for half a second, then hands control to an OpenRequestScreen task posted
 * on a Handler. A LocalizationActivityDelegate wraps the base context, the application context and
 * the resources so strings come out in the chosen locale, and it is told about onCreate and
 * onResume. On a launch where no carrier name is saved yet, it stores the network operator name in
 * shared preferences. onDestroy removes the pending task, so leaving within the delay stops it
 * from running.
 */
package com.selsalor.notification.lockscreen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.Prefs;
import com.google.android.gms.compat.OpenRequestScreen;
import com.lockscreen.notification.os15.R;

public class SplashScreen extends Activity implements OnLocaleChangedListener {
    public final LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);
    public Handler handler;

    @Override
    public void attachBaseContext(Context base) {
        // The locale override is applied before the base context is attached, ahead of any
        // resource lookup by this activity.
        applyOverrideConfiguration(localizationDelegate.updateConfigurationLocale(base));
        super.attachBaseContext(base);
    }

    @Override
    public Context getApplicationContext() {
        // This method and getResources below both route through the delegate, so callers get the
        // localized versions.
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    @Override
    public Resources getResources() {
        return localizationDelegate.getResources(super.getResources());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            // The exit animation is set after the back action has run; any Throwable on the way
            // just closes the activity without it.
            overridePendingTransition(R.anim.left_to_right_enter, R.anim.left_to_right);
        } catch (Throwable e) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This call must come before setContentView below, since window features cannot be
        // requested once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // Translucent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // Color: the theme's background attribute, resolved (transparent when unset)
            TypedArray background = obtainStyledAttributes(new int[]{android.R.attr.background});
            window.setStatusBarColor(background.getColor(0, Color.TRANSPARENT));
            background.recycle();

            // Notch screen
            if (Build.VERSION.SDK_INT >= 28) {
                window.getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
        }
        try {
            // The listener is registered before the delegate's onCreate, so any locale callback
            // made from there already finds this activity.
            localizationDelegate.addOnLocaleChangedListener(this);
            localizationDelegate.onCreate();
            setContentView(R.layout.activity_splashscreen);
            handler = new Handler();
            final AppConfig mConfig = AppConfig.INSTANCE;
            SharedPreferences mPref = AppConfig.getPreferences();

            // Save info
            if (TextUtils.isEmpty(Prefs.getString(mPref, "db_edit_carrier_name", ""))) {
                try {
                    // A null service or any other failure here is swallowed and leaves the key
                    // empty, so the next launch tries again; an empty operator name is likewise
                    // not stored.
                    String carrierName = ((TelephonyManager) getBaseContext().getSystemService(
                            Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
                    if (!TextUtils.isEmpty(carrierName)) {
                        Prefs.putString(mPref, "db_edit_carrier_name", carrierName);
                    }
                } catch (Exception e) {
                }
            }

            handler.postDelayed(new OpenRequestScreen(this), 500L);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        localizationDelegate.onResume(this);
    }

    @Override
    public void onBeforeLocaleChanged() {
    }

    @Override
    public void onAfterLocaleChanged() {
    }
}
