/*
 * Failure handler for the background save; unlike BitmapSavedConsumer it writes no preference,
 * sends no broadcast and leaves the screen open.
 */
package com.google.android.gms.compat;

import io.reactivex.functions.Consumer;

/**
 * On the main thread, when writing the image failed: prints the error and hides the loading; the
 * stored background stays as it was.
 */
public class BitmapSaveErrorConsumer implements Consumer<Throwable> {
    public final WallpaperPresenter presenter;

    public BitmapSaveErrorConsumer(WallpaperPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Throwable error) {
        error.printStackTrace();
        presenter.getView().hideLoading();
    }
}
