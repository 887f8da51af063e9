/*
 * Each page gets its own listener, and the position it holds is fixed when the listener is
 * created.
 */
package com.google.android.gms.compat;

import android.view.View;

/**
 * A tap on one page of ImagePagerAdapter, passed to the adapter's listener with the page position.
 */
public class ImagePageClickListener implements View.OnClickListener {
    public final ImagePagerAdapter adapter;
    public final int position;

    public ImagePageClickListener(ImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // adapter.listener is read at tap time, so a listener set after binding still gets the
        // tap; it must be non-null by then.
        adapter.listener.onImageClick(position);
    }
}
