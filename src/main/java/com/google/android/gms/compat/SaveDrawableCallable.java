/*
 * Callable that renders a drawable into a bitmap and saves it through WallpaperPresenter under
 * IMAGE_NAME.
 */
package com.google.android.gms.compat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.concurrent.Callable;

/**
 * Draws the drawable into a bitmap of its own size and writes it as the background image; gives
 * the file path.
 */
public class SaveDrawableCallable implements Callable<String> {
    public final Drawable drawable;
    public final WallpaperPresenter presenter;

    public SaveDrawableCallable(Drawable drawable, WallpaperPresenter presenter) {
        this.drawable = drawable;
        this.presenter = presenter;
    }

    @Override
    public String call() {
        // Drawables with no intrinsic size report -1, and createBitmap rejects sizes below 1, so
        // each side is clamped to at least 1; a colour drawable thus becomes a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw, or the drawable paints into its previous bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return presenter.saveBitmapToFile(bitmap, WallpaperPresenter.IMAGE_NAME);
    }
}
