/*
 * Sets up process-wide state when the application starts. It registers the application context
 * with ContextProvider, fills the static locale list, initialises ThreeTen and resets the counters
 * in AdState to zero. Any exception during these steps is printed and the remaining steps are
 * skipped.
 */
package com.selsalor.notification.lockscreen.control;

import android.annotation.SuppressLint;

import com.akexorcist.localizationactivity.ui.LocalizationApplication;
import com.google.android.gms.compat.AdState;
import com.google.android.gms.compat.ContextProvider;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.lockscreen.notification.os15.R;

import java.util.ArrayList;
import java.util.Locale;

public class MyApplication extends LocalizationApplication {
    @SuppressLint("StaticFieldLeak")
    public static final ArrayList<Locale> supportedLocales = new ArrayList<>();

    /**
     * Builds one Locale per entry of language_values and pairs it with the same index of
     * language_entries, which must be at least as long. Indices 4, 5, 18 and 19 ignore the arrays
     * and use fixed locales, so index 18 always yields pt_BR. Entries are appended and never
     * cleared, so a second call would duplicate them.
     */
    public void loadSupportedLocales() {
        String[] supportedLocale = this.getResources().getStringArray(R.array.language_values);
        String[] countryCodes = this.getResources().getStringArray(R.array.language_entries);
        for (int i = 0; i < supportedLocale.length; i++) {
            switch (i) {
                case 4:
                    supportedLocales.add(Locale.CHINA);
                    break;
                case 5:
                    supportedLocales.add(Locale.TAIWAN);
                    break;
                case 18:
                    supportedLocales.add(new Locale("pt", "BR")); // portuguese at brazil
                    break;
                case 19:
                    supportedLocales.add(new Locale("pt", "PT")); // portugal
                    break;
                default:
                    Locale locale = new Locale(supportedLocale[i], countryCodes[i]);
                    supportedLocales.add(locale);
                    break;
            }
        }
    }

    @Override
    public Locale getDefaultLanguage() {
        return Locale.ENGLISH;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            if (getApplicationContext() != null) ContextProvider.set(getApplicationContext());
            this.loadSupportedLocales();
            AndroidThreeTen.init(this);

            AdState instance = AdState.INSTANCE;
            AdState.adClickCount = 0;
            AdState.lastAdTime = 0L;
            AdState.lastInterstitialLoadTime = 0L;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
