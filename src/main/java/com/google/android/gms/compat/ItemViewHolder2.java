/*
 * Keeps the container view and title text view passed in, so code holding this object can reach
 * them without looking them up again.
 */
package com.google.android.gms.compat;

import android.view.View;

import com.selsalor.notification.lockscreen.widget.CustomTextView;

public final class ItemViewHolder2 {
    public final View container;
    public final CustomTextView titleView;

    public ItemViewHolder2(View itemView, View view, CustomTextView customTextView) {
        this.container = view;
        this.titleView = customTextView;
    }
}
