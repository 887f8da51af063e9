/*
 * Callable that wraps one WallpaperPresenter.saveBitmapToFile call so it can run on a background
 * scheduler.
 */
package com.google.android.gms.compat;

import android.graphics.Bitmap;

import java.util.concurrent.Callable;

/**
 * Writes the bitmap under the given name off the main thread; gives the file path.
 */
public class SaveBitmapCallable implements Callable<String> {
    public final WallpaperPresenter presenter;
    public final Bitmap bitmap;
    public final String name;

    public SaveBitmapCallable(WallpaperPresenter presenter, Bitmap bitmap, String name) {
        this.presenter = presenter;
        this.bitmap = bitmap;
        this.name = name;
    }

    @Override
    public String call() {
        // The bitmap and name are captured at construction, and the returned path is whatever
        // saveBitmapToFile gives.
        return presenter.saveBitmapToFile(bitmap, name);
    }
}
