package com.google.android.gms.compat;

import android.app.Activity;

/**
 * Single-method interface, so a lambda can implement it.
 */
public interface ActivityListener {
    void onActivity(Activity activity);
}
