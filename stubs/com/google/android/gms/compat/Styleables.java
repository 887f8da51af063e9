package com.google.android.gms.compat;

/**
 * Stand-in name for androidx.appcompat's R.styleable entries that ThemeUtils reads.
 */
public final class Styleables {
    public static final int[] AppCompatTheme = androidx.appcompat.R.styleable.AppCompatTheme;
    public static final int AppCompatTheme_windowActionBar = androidx.appcompat.R.styleable.AppCompatTheme_windowActionBar;

    private Styleables() {
    }
}
