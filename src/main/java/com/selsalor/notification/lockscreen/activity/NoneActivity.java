/*
 * Activity whose only job is to put up the rating dialog. onCreate fills an AppDialog.Builder with
 * the rating title, message and submit and cancel labels, attaches the NoneRating listeners and
 * shows it.
 */
package com.selsalor.notification.lockscreen.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.compat.AppDialog;
import com.google.android.gms.compat.NoneRatingSubmitClick;
import com.google.android.gms.compat.NoneRatingCancelClick;
import com.google.android.gms.compat.BaseActivity;
import com.google.android.gms.compat.NoneActivityListener;
import com.google.android.gms.compat.AppConfig;
import com.lockscreen.notification.os15.R;

/**
 * Sets no content view. The screen is whatever builder.show() produces from the title, texts and the
 * three listeners set here.
 */
public class NoneActivity extends BaseActivity {
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = AppConfig.getPreferences();
        // The builder is given this activity, and so is each listener, so the dialog and its
        // callbacks act on this screen.
        AppDialog.Builder builder = new AppDialog.Builder(NoneActivity.this);
        builder.title = getString(R.string.rating_dialog_title);
        builder.message = getString(R.string.rating_dialog_content);
        String submitText = getResources().getString(R.string.rating_dialog_submit_text);
        NoneRatingSubmitClick submitListener = new NoneRatingSubmitClick(NoneActivity.this);
        builder.positiveText = submitText;
        builder.positiveListener = submitListener;
        String cancelText = getResources().getString(R.string.rating_dialog_cancel_text);
        NoneRatingCancelClick cancelListener = new NoneRatingCancelClick(NoneActivity.this);
        builder.negativeText = cancelText;
        builder.negativeListener = cancelListener;
        // The third callback, separate from the two buttons, is the builder's ratingListener.
        builder.ratingListener = new NoneActivityListener(NoneActivity.this);
        // Called last, after every builder field has been assigned.
        builder.show();
    }
}
