package com.selsalor.notification.lockscreen.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.compat.d51;
import com.google.android.gms.compat.fu0;
import com.google.android.gms.compat.gu0;
import com.google.android.gms.compat.qw0;
import com.google.android.gms.compat.vw0;
import com.google.android.gms.compat.z11;
import com.lockscreen.notification.os15.R;

/**
 * Sets no content view. The screen is whatever builder.a() produces from the title, texts and the
 * three listeners set here.
 */
public class NoneActivity extends qw0 {
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = z11.b();
        d51.a builder = new d51.a(NoneActivity.this);
        builder.c = getString(R.string.rating_dialog_title);
        builder.d = getString(R.string.rating_dialog_content);
        String submitText = getResources().getString(R.string.rating_dialog_submit_text);
        fu0 submitListener = new fu0(NoneActivity.this);
        builder.e = submitText;
        builder.g = submitListener;
        String cancelText = getResources().getString(R.string.rating_dialog_cancel_text);
        gu0 cancelListener = new gu0(NoneActivity.this);
        builder.f = cancelText;
        builder.h = cancelListener;
        builder.i = new vw0(NoneActivity.this);
        builder.a();
    }
}
