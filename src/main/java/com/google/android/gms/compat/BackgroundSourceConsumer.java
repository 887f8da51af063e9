/*
 * Inherits accept unchanged, so the wallpaper drawable is shown exactly as a loaded file is.
 */
package com.google.android.gms.compat;

/**
 * Puts the system wallpaper (BACKGROUND_TYPE 1) on both background views, as BackgroundConsumer does.
 */
public class BackgroundSourceConsumer extends BackgroundConsumer {
  public BackgroundSourceConsumer(LockScreenView view) {
    super(view);
  }
}
