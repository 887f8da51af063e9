package com.google.android.gms.compat;

import android.app.Activity;

/**
 * Hears the stars of the rating dialog (AppDialog.Builder.ratingListener).
 */
public interface ActivityListener {
    void onRate();

    void onRatingDone();
}
