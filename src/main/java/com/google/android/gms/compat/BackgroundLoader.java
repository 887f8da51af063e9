/*
 * call() returns the default drawable, the decoded file, or a quarter-size blurred copy, and
 * throws when the file cannot be opened or decoded. Each blur pass averages along rows into a
 * buffer, then along columns back.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.lockscreen.notification.os15.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.concurrent.Callable;

/**
 * Loads a lock-screen background off the main thread: the app's default background for an empty
 * path, else the image file at the path, blurred by the view's blurRadius when asked.
 */
public class BackgroundLoader implements Callable<Drawable> {
  public final LockScreenView view;
  public final String path;
  public final boolean blur;

  public BackgroundLoader(LockScreenView view, String path, boolean blur) {
    this.view = view;
    this.path = path;
    this.blur = blur;
  }

  @Override public Drawable call() throws Exception {
    Context context = view.getContext();
    if (TextUtils.isEmpty(path)) {
      return ContextCompat.getDrawable(context, R.drawable.lock_screen_default_background);
    }
    Bitmap bitmap;
    try (FileInputStream in = new FileInputStream(path)) {
      bitmap = BitmapFactory.decodeStream(in);
    }
    // decodeStream returns null for data it cannot decode; this turns that into an error instead
    // of a null drawable.
    if (bitmap == null) {
      throw new FileNotFoundException(path);
    }
    if (blur && view.blurRadius > 0) {
      bitmap = blur(bitmap, view.blurRadius);
    }
    return new BitmapDrawable(context.getResources(), bitmap);
  }

  /**
   * Box blur of a quarter-size copy (two passes, each across then down), which the image view
   * scales back up. The radius is in pixels of the full image.
   */
  public static Bitmap blur(Bitmap source, int radius) {
    // Each size is quartered but kept at least 1. Example: a 1080x2400 image becomes 270x600 and
    // radius 20 becomes 5; a 3-pixel-wide image gets width 1.
    int w = Math.max(1, source.getWidth() / 4);
    int h = Math.max(1, source.getHeight() / 4);
    int r = Math.max(1, radius / 4);
    // copy gives a mutable ARGB_8888 bitmap, which setPixels needs, in the same packed ARGB layout
    // the blur reads.
    Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
    int[] pixels = new int[w * h];
    int[] buffer = new int[w * h];
    small.getPixels(pixels, 0, w, 0, 0, w, h);
    for (int pass = 0; pass < 2; pass++) {
      boxBlur(pixels, buffer, w, h, r, 1, w);
      boxBlur(buffer, pixels, h, w, r, w, 1);
    }
    small.setPixels(pixels, 0, w, 0, 0, w, h);
    return small;
  }

  /**
   * Averages each pixel with its neighbours up to r away along one direction. A line is len pixels
   * long with step between them; lines are lines apart by lineStep.
   */
  private static void boxBlur(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
    for (int line = 0; line < lines; line++) {
      int base = line * lineStep;
      int a = 0, red = 0, green = 0, blue = 0;
      // Primes the sums with the window around index 0; clamp repeats the first pixel for
      // positions before the start.
      for (int i = -r; i <= r; i++) {
        int p = in[base + clamp(i, len) * step];
        a += p >>> 24; red += (p >> 16) & 0xff; green += (p >> 8) & 0xff; blue += p & 0xff;
      }
      // Example: r 5 gives size 11, so each channel sum is divided by 11.
      int size = 2 * r + 1;
      for (int i = 0; i < len; i++) {
        out[base + i * step] = (a / size) << 24 | (red / size) << 16 | (green / size) << 8 | (blue / size);
        // Slides the window one step: adds the pixel at i + r + 1 and drops the one at i - r, so
        // each pixel costs the same whatever r is.
        int add = in[base + clamp(i + r + 1, len) * step];
        int remove = in[base + clamp(i - r, len) * step];
        a += (add >>> 24) - (remove >>> 24);
        red += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
        green += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
        blue += (add & 0xff) - (remove & 0xff);
      }
    }
  }

  private static int clamp(int i, int len) {
    return i < 0 ? 0 : (i >= len ? len - 1 : i);
  }
}
