package com.selsalor.notification.lockscreen.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.compat.d51;
import com.google.android.gms.compat.qw0;
import com.google.android.gms.compat.uu0;
import com.google.android.gms.compat.vu0;
import com.google.android.gms.compat.yw0;
import com.google.android.gms.compat.z11;
import com.lockscreen.notification.os15.R;

/**
 * Same rating dialog setup as NoneActivity, but with its own submit, cancel and extra listeners.
 * No content view is set.
 */
public class RattingActivity extends qw0 {
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = z11.b();
        d51.a builder = new d51.a(RattingActivity.this);
        builder.c = getString(R.string.rating_dialog_title);
        builder.d = getString(R.string.rating_dialog_content);
        String submitText = getResources().getString(R.string.rating_dialog_submit_text);
        vu0 submitListener = new vu0(RattingActivity.this);
        builder.e = submitText;
        builder.g = submitListener;
        String cancelText = getResources().getString(R.string.rating_dialog_cancel_text);
        uu0 cancelListener = new uu0(RattingActivity.this);
        builder.f = cancelText;
        builder.h = cancelListener;
        builder.i = new yw0(RattingActivity.this);
        builder.a();
    }
}
