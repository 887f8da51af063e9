/*
 * Static wrappers over SharedPreferences, plus helpers that read system properties and format an
 * identity hash.
 */
package com.google.android.gms.compat;

import android.content.SharedPreferences;

/**
 * Typed reads and writes of the app's shared preferences.
 */
public final class Prefs {
    private Prefs() {
    }

    public static String getString(SharedPreferences prefs, String key, String defValue) {
        // Returns defValue when the key is absent; a key stored under another type throws
        // ClassCastException.
        return prefs.getString(key, defValue);
    }

    public static boolean getBoolean(SharedPreferences prefs, String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public static int getInt(SharedPreferences prefs, String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public static void putString(SharedPreferences prefs, String key, String value) {
        // Each put commits with apply, which updates memory at once and writes the file in the
        // background, so a failed disk write is not reported.
        prefs.edit().putString(key, value).apply();
    }

    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void putInt(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /**
     * The object's identity hash code in hex, as in "Name@1b6d3586".
     */
    public static String hexAddress(Object obj) {
        // Identity hash codes ignore any overridden hashCode, so two equal objects usually give
        // different strings.
        return Integer.toHexString(System.identityHashCode(obj));
    }

    /**
     * The system property's value, or null when it is unset or may not be read.
     */
    public static String systemProperty(String name) {
        try {
            // A SecurityException comes from a security manager that forbids the read; it is
            // turned into null, the same as an unset property.
            return System.getProperty(name);
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * An int system property in min..max, or defValue when unset. As with Kotlin's default-argument
     * mask, bit 4 makes min 1 and bit 8 makes max Integer.MAX_VALUE; a value that is no int or out of
     * range throws.
     */
    public static int systemProp(String name, int defValue, int min, int max, int mask, Object marker) {
        // The mask bits replace the passed min and max before any check, so the passed values are
        // ignored when a bit is set.
        if ((mask & 4) != 0) min = 1;
        if ((mask & 8) != 0) max = Integer.MAX_VALUE;
        String value = systemProperty(name);
        if (value == null) return defValue;
        int parsed;
        try {
            parsed = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new IllegalStateException("System property '" + name + "' has unrecognized value '" + value + "'");
        }
        // Example: with mask 4, min becomes 1, so a value of 0 throws, while an unset property
        // still returns defValue even if defValue is out of range.
        if (parsed < min || parsed > max) {
            throw new IllegalStateException("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsed + "'");
        }
        return parsed;
    }
}
