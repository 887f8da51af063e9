/*
 * Inherits accept unchanged: the error is printed and loading is hidden.
 */
package com.google.android.gms.compat;

/**
 * What happens when writing a drawable failed: the same as for a bitmap.
 */
public class DrawableSaveErrorConsumer extends BitmapSaveErrorConsumer {
    public DrawableSaveErrorConsumer(WallpaperPresenter presenter) {
        super(presenter);
    }
}
