/*
 * Stand-in for the BlurView library's view that MediaPlayerView extends. It is BlurHostLayout:
 * overlay sets the overlay colour on the current blur controller, color holds that colour.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.util.AttributeSet;

public class BlurView extends BlurHostLayout {
  public final Overlay overlay = new Overlay();
  public int color;

  public BlurView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public class Overlay {
    public void setColor(int color) {
      overlayColor = color;
      blurController.setOverlayColor(color);
    }
  }
}
