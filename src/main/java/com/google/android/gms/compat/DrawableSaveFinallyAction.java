/*
 * RxJava Action that asks the presenter for its view at run time and calls hideLoading on it.
 */
package com.google.android.gms.compat;

import io.reactivex.functions.Action;

/**
 * Hides the loading once saving a drawable ends, whatever the outcome.
 */
public class DrawableSaveFinallyAction implements Action {
    public final WallpaperPresenter presenter;

    public DrawableSaveFinallyAction(WallpaperPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.getView().hideLoading();
    }
}
