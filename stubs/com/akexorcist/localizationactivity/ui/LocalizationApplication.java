/*
 * Stand-in for the Localization library's LocalizationApplication
 * (com.akexorcist.localizationactivity.ui), which no registry serves: records the app's default
 * language and starts the application with the chosen language applied.
 */
package com.akexorcist.localizationactivity.ui;

import android.app.Application;
import android.content.Context;

import com.akexorcist.localizationactivity.core.LanguageSetting;

import java.util.Locale;

public abstract class LocalizationApplication extends Application {
    /** The language used while none has been chosen. */
    public abstract Locale getDefaultLanguage();

    @Override
    protected void attachBaseContext(Context base) {
        LanguageSetting.setDefaultLanguage(base, getDefaultLanguage());
        super.attachBaseContext(LanguageSetting.applyLocalizationContext(base));
    }
}
