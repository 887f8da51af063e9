/*
 * RxJava consumer for a background load's result; one drawable instance is set on both image
 * views, lockScreenBackground then passCodeBackground.
 */
package com.google.android.gms.compat;

import android.graphics.drawable.Drawable;

import io.reactivex.functions.Consumer;

/**
 * Puts a loaded background on both the lock screen and the passcode background.
 */
public class BackgroundConsumer implements Consumer<Drawable> {
  public final LockScreenView view;

  public BackgroundConsumer(LockScreenView view) {
    this.view = view;
  }

  @Override public void accept(Drawable drawable) {
    view.lockScreenBackground.setImageDrawable(drawable);
    view.passCodeBackground.setImageDrawable(drawable);
  }
}
