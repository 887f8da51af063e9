/*
 * Asks WallpaperManager for the current wallpaper as a drawable, through the lock screen view's
 * context; whatever it returns is passed on.
 */
package com.google.android.gms.compat;

import android.app.WallpaperManager;
import android.graphics.drawable.Drawable;

import java.util.concurrent.Callable;

/**
 * Reads the system wallpaper for BACKGROUND_TYPE 1. Runs off the main thread.
 */
public class BackgroundSourceLoader implements Callable<Drawable> {
  public final LockScreenView view;

  public BackgroundSourceLoader(LockScreenView view) {
    this.view = view;
  }

  @Override public Drawable call() {
    return WallpaperManager.getInstance(view.getContext()).getDrawable();
  }
}
