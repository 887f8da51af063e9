/*
 * Stand-in for the BlurView library's view under the obfuscated name MediaPlayerView extends. It is
 * BlurHostLayout: d sets the overlay colour on the current blur controller, e holds that colour.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.util.AttributeSet;

public class s51 extends BlurHostLayout {
  public final Overlay d = new Overlay();
  public int e;

  public s51(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public class Overlay {
    public void e(int color) {
      overlayColor = color;
      blurController.setOverlayColor(color);
    }
  }
}
