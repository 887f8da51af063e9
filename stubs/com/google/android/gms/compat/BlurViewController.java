/*
 * Stand-in for the BlurView library's blur controller (BlockingBlurController), which is not served
 * by a registry. Only the members the app calls; it draws a plain overlay colour, no blur.
 */
package com.google.android.gms.compat;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

public class BlurViewController {
  public final BlurHostLayout host;
  public Drawable sourceDrawable;
  public DefaultBlurAlgorithm blurAlgorithm;
  public float blurRadius;
  public boolean blurEnabled = true;
  public int overlayColor;

  public BlurViewController(BlurHostLayout host, ViewGroup root, int overlayColor) {
    this.host = host;
    this.overlayColor = overlayColor;
  }

  public void setAutoUpdate(boolean autoUpdate) {
  }

  public void setBlurEnabled(boolean enabled) {
    blurEnabled = enabled;
    host.invalidate();
  }

  public void setOverlayColor(int color) {
    overlayColor = color;
    host.invalidate();
  }

  public void destroy() {
    blurEnabled = false;
    sourceDrawable = null;
  }

  void draw(Canvas canvas) {
    if (blurEnabled) {
      canvas.drawColor(overlayColor);
    }
  }
}
