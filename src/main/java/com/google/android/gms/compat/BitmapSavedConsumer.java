/*
 * Success handler for the background save, receiving the written file's path.
 */
package com.google.android.gms.compat;

import android.text.TextUtils;

import io.reactivex.functions.Consumer;

/**
 * On the main thread, once the image is written: stores its path as control_background_path, tells
 * the lock screen (ACTION_UPDATE_BACKGROUND_PATH) and closes the preview. An empty path means
 * nothing was written, and only the loading is hidden.
 */
public class BitmapSavedConsumer implements Consumer<String> {
    public final WallpaperPresenter presenter;

    public BitmapSavedConsumer(WallpaperPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(String path) {
        // Hidden first, so loading ends even for an empty path.
        presenter.getView().hideLoading();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Prefs.putString(presenter.getPreferences(), "control_background_path", path);
        // Sent after the path is stored, so a receiver reading control_background_path gets the
        // new value; the screen closes last.
        Broadcasts.send("ACTION_UPDATE_BACKGROUND_PATH", presenter.getContext());
        presenter.getView().finish();
    }
}
