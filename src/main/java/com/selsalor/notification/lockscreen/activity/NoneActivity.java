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
 * Sets no content view. The screen is whatever builder.a() produces from the title, texts and the
 * three listeners set here.
 */
public class NoneActivity extends BaseActivity {
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = AppConfig.getPreferences();
        AppDialog.Builder builder = new AppDialog.Builder(NoneActivity.this);
        builder.c = getString(R.string.rating_dialog_title);
        builder.d = getString(R.string.rating_dialog_content);
        String submitText = getResources().getString(R.string.rating_dialog_submit_text);
        NoneRatingSubmitClick submitListener = new NoneRatingSubmitClick(NoneActivity.this);
        builder.e = submitText;
        builder.g = submitListener;
        String cancelText = getResources().getString(R.string.rating_dialog_cancel_text);
        NoneRatingCancelClick cancelListener = new NoneRatingCancelClick(NoneActivity.this);
        builder.f = cancelText;
        builder.negativeListener = cancelListener;
        builder.i = new NoneActivityListener(NoneActivity.this);
        builder.a();
    }
}
