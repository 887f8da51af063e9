/*
 * The screen side of the wallpaper preview: it sets up views, shows or hides a loading message,
 * and closes.
 */
package com.google.android.gms.compat;

/**
 * The wallpaper preview screen as WallpaperPresenter and its save callbacks drive it.
 */
public interface WallpaperView {
    void setupViews();

    void showLoading(String message);

    void hideLoading();

    void finish();
}
