/*
 * Stand-in for the Localization library's LanguageSetting and LocalizationUtility
 * (com.akexorcist.localizationactivity.core), which no registry serves: keeps the chosen language
 * (the application's default language until one is chosen) and applies it to a configuration.
 */
package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

public final class LanguageSetting {
    private static final String PREFERENCE_NAME = "localization_language";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_DEFAULT_LANGUAGE = "default_language";

    private LanguageSetting() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static void setDefaultLanguage(Context context, Locale locale) {
        preferences(context).edit().putString(KEY_DEFAULT_LANGUAGE, locale.toLanguageTag()).apply();
    }

    /** The chosen language, else the default language, else the system's. */
    public static Locale getLanguage(Context context) {
        SharedPreferences preferences = preferences(context);
        String tag = preferences.getString(KEY_LANGUAGE, preferences.getString(KEY_DEFAULT_LANGUAGE, null));
        return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    /** A configuration override that holds just the given locale. */
    public static Configuration localeConfiguration(Locale locale) {
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        return configuration;
    }

    /** The context with the chosen language applied, or the context itself when it has it already. */
    public static Context applyLocalizationContext(Context base) {
        Locale locale = getLanguage(base);
        if (locale.equals(base.getResources().getConfiguration().getLocales().get(0))) {
            return base;
        }
        Locale.setDefault(locale);
        return base.createConfigurationContext(localeConfiguration(locale));
    }
}
