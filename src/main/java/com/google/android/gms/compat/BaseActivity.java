/*
 * Hands locale handling to LocalizationActivityDelegate: the configuration is overridden as the
 * base context attaches, resources and the application context come back through the delegate, and
 * onResume lets it compare the language with the one this screen was made in.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;

/**
 * Base of the app's AppCompat screens: shows them in the language chosen in the app, as
 * SplashScreen does by hand, and recreates a screen when that language changed while it was away.
 */
public class BaseActivity extends AppCompatActivity implements OnLocaleChangedListener {
    public final LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);

    @Override
    protected void attachBaseContext(Context base) {
        // Applied before super.attachBaseContext, so the base context has the chosen language.
        applyOverrideConfiguration(localizationDelegate.updateConfigurationLocale(base));
        super.attachBaseContext(base);
    }

    @Override
    public Context getApplicationContext() {
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    @Override
    public Resources getResources() {
        return localizationDelegate.getResources(super.getResources());
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        // Registered before the delegate's onCreate and super.onCreate, so the delegate's onCreate
        // already has this screen as a listener.
        localizationDelegate.addOnLocaleChangedListener(this);
        localizationDelegate.onCreate();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        localizationDelegate.onResume(this);
    }

    /**
     * Both hooks are empty; a subclass can override them to act around a language change.
     */
    @Override
    public void onBeforeLocaleChanged() {
    }

    @Override
    public void onAfterLocaleChanged() {
    }
}
