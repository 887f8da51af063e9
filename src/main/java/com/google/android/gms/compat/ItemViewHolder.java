/*
 * Holds a list row's icon, title and subtitle views so they can be reused without looking them up
 * again.
 */
package com.google.android.gms.compat;

import android.view.View;
import android.widget.ImageView;

import com.selsalor.notification.lockscreen.widget.CustomTextView;

public final class ItemViewHolder {
    public final ImageView icon;
    public final CustomTextView subtitleView;
    public final CustomTextView titleView;

    public ItemViewHolder(View itemView, ImageView imageView, ImageView imageView2,
                          CustomTextView subtitleView, CustomTextView titleView) {
        // The icon field takes the second ImageView argument, imageView2; titleView and
        // subtitleView are kept as passed.
        this.icon = imageView2;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
