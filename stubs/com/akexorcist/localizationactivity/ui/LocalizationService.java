/*
 * Stand-in for the Localization library's LocalizationService
 * (com.akexorcist.localizationactivity.ui), which no registry serves: a service whose resources
 * follow the chosen language.
 */
package com.akexorcist.localizationactivity.ui;

import android.app.Service;
import android.content.Context;
import android.content.res.Resources;

import com.akexorcist.localizationactivity.core.LanguageSetting;

import java.util.Locale;

public abstract class LocalizationService extends Service {
    private Locale localizedLanguage;
    private Context localizedContext;

    @Override
    public Resources getResources() {
        Context base = getBaseContext();
        if (base == null) {
            return super.getResources();
        }
        Locale language = LanguageSetting.getLanguage(base);
        if (localizedContext == null || !language.equals(localizedLanguage)) {
            localizedContext = LanguageSetting.applyLocalizationContext(base);
            localizedLanguage = language;
        }
        return localizedContext.getResources();
    }
}
