package com.selsalor.notification.lockscreen.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.compat.RequestLayoutTask;

public class ConstraintItemGroup extends ConstraintLayout {
    public Context context;

    public ConstraintItemGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        this.context = context;

        // Only below API 23 is the RequestLayoutTask task posted, so it runs after this constructor has
        // finished.
        if (Build.VERSION.SDK_INT < 23) {
            post(new RequestLayoutTask(this));
        }
    }
}
