package com.google.android.gms.compat;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Stand-in name for androidx.appcompat's resource helpers (AppCompatResources).
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static final class Colors {
        private Colors() {
        }

        public static ColorStateList getColorStateList(Context context, int resId) {
            return AppCompatResources.getColorStateList(context, resId);
        }
    }
}
