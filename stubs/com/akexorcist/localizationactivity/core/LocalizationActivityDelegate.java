/*
 * Stand-in for the Localization library's LocalizationActivityDelegate
 * (com.akexorcist.localizationactivity.core), which no registry serves: applies the chosen language to
 * an activity's configuration and resources, and recreates the activity when the language changed
 * while it was away, telling its listeners before and after.
 */
package com.akexorcist.localizationactivity.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocalizationActivityDelegate {
    private static final String KEY_LOCALE_CHANGED = "activity_locale_changed";

    private final Activity activity;
    private final List<OnLocaleChangedListener> listeners = new ArrayList<>();
    private Locale currentLanguage;

    public LocalizationActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    public void addOnLocaleChangedListener(OnLocaleChangedListener listener) {
        listeners.add(listener);
    }

    /** The override configuration for attachBaseContext. */
    public Configuration updateConfigurationLocale(Context context) {
        return LanguageSetting.localeConfiguration(LanguageSetting.getLanguage(context));
    }

    public Context getApplicationContext(Context applicationContext) {
        return LanguageSetting.applyLocalizationContext(applicationContext);
    }

    public Resources getResources(Resources resources) {
        return resources;
    }

    public void onCreate() {
        currentLanguage = LanguageSetting.getLanguage(activity);
        Intent intent = activity.getIntent();
        if (intent != null && intent.getBooleanExtra(KEY_LOCALE_CHANGED, false)) {
            intent.removeExtra(KEY_LOCALE_CHANGED);
            for (OnLocaleChangedListener listener : listeners) {
                listener.onAfterLocaleChanged();
            }
        }
    }

    /** Recreates the activity when the chosen language is not the one it was created with. */
    public void onResume(Context context) {
        if (currentLanguage != null && !currentLanguage.equals(LanguageSetting.getLanguage(context))) {
            recreate();
        }
    }

    private void recreate() {
        for (OnLocaleChangedListener listener : listeners) {
            listener.onBeforeLocaleChanged();
        }
        if (activity.getIntent() != null) {
            activity.getIntent().putExtra(KEY_LOCALE_CHANGED, true);
        }
        activity.recreate();
    }
}
