/*
 * Callback that receives the position of the tapped preview page.
 */
package com.google.android.gms.compat;

/**
 * Hears taps on a page of the wallpaper preview.
 */
public interface OnImageClickListener {
    void onImageClick(int position);
}
