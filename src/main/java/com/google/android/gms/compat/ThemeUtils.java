package com.google.android.gms.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public class ThemeUtils {
    /**
     * Holds one TypedValue per thread, so resolving disabledAlpha allocates at most once per
     * thread.
     */
    public static final ThreadLocal<TypedValue> TYPED_VALUE_CACHE = new ThreadLocal<>();
    /**
     * A negated state attribute matches when the view is not enabled, which is the disabled state.
     */
    public static final int[] DISABLED_STATE_SET = { -android.R.attr.state_enabled };
    public static final int[] FOCUSED_STATE_SET = { android.R.attr.state_focused };
    public static final int[] PRESSED_STATE_SET = { android.R.attr.state_pressed };
    public static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
    public static final int[] EMPTY_STATE_SET = {};

    // A single item array reused to reduce allocations
    public static final int[] TEMP_ARRAY = new int[1];

    /**
     * When the theme lacks windowActionBar, this only logs an error and never throws.
     */
    public static void checkAppCompatTheme(View v, Context context) {
        final TypedArray a = context.obtainStyledAttributes(Styleables.AppCompatTheme);
        try {
            if (!a.hasValue(Styleables.AppCompatTheme_windowActionBar)) {
                final String errorMsg = "View "
                        + v.getClass()
                        + " is an AppCompat widget that can only be used with a Theme.AppCompat"
                        + " theme (or descendant).";
                Log.e("ThemeUtils", errorMsg);
            }
        } finally {
            // The TypedArray is recycled on every path, including when an exception is thrown.
            a.recycle();
        }
    }

    /**
     * Returns the disabled variant of the color held by the given theme attribute.
     */
    public static int getDisabledThemeAttrColor(Context context, int attr) {
        ColorStateList csl = getThemeAttrColorStateList(context, attr);
        // A stateful list supplies its own disabled color. Otherwise the theme's disabledAlpha
        // scales the plain color's alpha.
        if (csl != null && csl.isStateful()) {
            // If the CSL is stateful, we'll assume it's disabled
            return csl.getColorForState(DISABLED_STATE_SET, csl.getDefaultColor());
        } else {
            TypedValue tv = TYPED_VALUE_CACHE.get();
            if (tv == null) {
                tv = new TypedValue();
                TYPED_VALUE_CACHE.set(tv);
            }
            // Else, we'll fallback to  manually disabling the current alpha
            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, tv, true);
            float disabledAlpha = tv.getFloat();
            int colorAttrValue = ThemeUtils.getThemeAttrColor(context, attr);
            // For example, alpha 255 with a disabledAlpha of 0.5 gives round(127.5) = 128.
            return ColorHelper.setAlphaComponent(colorAttrValue, Math.round(Color.alpha(colorAttrValue) * disabledAlpha));
        }
    }

    /**
     * Retrieves a color from the current theme attributes.
     *
     * @param context the context to use
     * @param attr The attribute to resolve
     */
    public static int getThemeAttrColor(Context context, int attr) {
        // This writes the shared static TEMP_ARRAY, so calls must not run concurrently on
        // different threads.
        TEMP_ARRAY[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, TEMP_ARRAY);
        try {
            // Returns 0, which is transparent, when the attribute has no value.
            return a.getColor(0, 0);
        } finally {
            a.recycle();
        }
    }

    /**
     * Retrieves a color state list from the current theme attributes.
     *
     * @param context the context to use.
     * @param attr The attribute to resolve
     */
    public static ColorStateList getThemeAttrColorStateList(Context context, int attr) {
        TEMP_ARRAY[0] = attr;
        TypedArray a = context.obtainStyledAttributes(null, TEMP_ARRAY);
        try {
            ColorStateList result = null;
            // A color resource reference is resolved through ResourceHelper first. Otherwise the
            // TypedArray's own list is returned, which may be null.
            if (a.hasValue(0)) {
                int colorResId = a.getResourceId(0, 0);
                if (colorResId != 0 && (result = ResourceHelper.Colors.getColorStateList(context, colorResId)) != null) {
                    return result;
                }
            }
            return a.getColorStateList(0);
        } finally {
            a.recycle();
        }
    }

}
