/*
 * Callable run off the main thread. call tries three metadata bitmap keys in order and returns the
 * first one present, so the result is never null.
 */
package com.google.android.gms.compat;

import android.graphics.Bitmap;
import android.media.MediaMetadata;

import com.selsalor.notification.lockscreen.view.MediaPlayerView;

import java.util.concurrent.Callable;

/**
 * Loads the art of a track off the main thread: the album art, else the art, else the display
 * icon. A track without art gives a transparent bitmap, so the previous track's art is cleared.
 */
public class LoadArtCallable implements Callable<Bitmap> {
    public final MediaPlayerView view;
    public final MediaMetadata metadata;

    public LoadArtCallable(MediaPlayerView view, MediaMetadata metadata) {
        this.view = view;
        this.metadata = metadata;
    }

    @Override
    public Bitmap call() {
        // getBitmap gives null when the metadata has no bitmap under that key.
        Bitmap art = metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
        if (art == null) {
            art = metadata.getBitmap(MediaMetadata.METADATA_KEY_ART);
        }
        if (art == null) {
            art = metadata.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON);
        }
        if (art == null) {
            // A newly created 1×1 ARGB_8888 bitmap has all pixels transparent, so it draws
            // nothing.
            art = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        }
        return art;
    }
}
