/*
 * Inherits accept unchanged: an empty path only hides loading, and any other path is stored and
 * broadcast.
 */
package com.google.android.gms.compat;

/**
 * What happens once a saved drawable is written: the same as for a saved bitmap.
 */
public class DrawableSavedConsumer extends BitmapSavedConsumer {
    public DrawableSavedConsumer(WallpaperPresenter presenter) {
        super(presenter);
    }
}
