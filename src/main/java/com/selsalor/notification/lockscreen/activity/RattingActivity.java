/*
 * Shows the same rating dialog as NoneActivity, with the same title, message and button texts. The
 * difference is the callbacks: RatingDialogClickListener, RatingCancelClick and
 * RatingStarsListener.
 */
package com.selsalor.notification.lockscreen.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.compat.AppDialog;
import com.google.android.gms.compat.BaseActivity;
import com.google.android.gms.compat.RatingCancelClick;
import com.google.android.gms.compat.RatingDialogClickListener;
import com.google.android.gms.compat.RatingStarsListener;
import com.google.android.gms.compat.AppConfig;
import com.lockscreen.notification.os15.R;

/**
 * Sets no content view, so the dialog built in onCreate is all this activity displays.
 */
public class RattingActivity extends BaseActivity {
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = AppConfig.getPreferences();
        AppDialog.Builder builder = new AppDialog.Builder(RattingActivity.this);
        builder.title = getString(R.string.rating_dialog_title);
        builder.message = getString(R.string.rating_dialog_content);
        String submitText = getResources().getString(R.string.rating_dialog_submit_text);
        // Each listener receives this activity so its click handling can work with the screen that
        // owns the dialog.
        RatingDialogClickListener submitListener = new RatingDialogClickListener(RattingActivity.this);
        builder.positiveText = submitText;
        builder.positiveListener = submitListener;
        String cancelText = getResources().getString(R.string.rating_dialog_cancel_text);
        RatingCancelClick cancelListener = new RatingCancelClick(RattingActivity.this);
        builder.negativeText = cancelText;
        builder.negativeListener = cancelListener;
        builder.ratingListener = new RatingStarsListener(RattingActivity.this);
        // Shown only after all fields and listeners are set on the builder.
        builder.show();
    }
}
