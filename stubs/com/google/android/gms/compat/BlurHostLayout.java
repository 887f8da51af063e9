/*
 * Stand-in for the BlurView library's view (eightbitlab BlurView), which is not served by a registry.
 * Only the members the app calls; instead of blurring what lies below, it draws the controller's
 * overlay colour under its children.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurHostLayout extends FrameLayout {
  public int overlayColor;
  public BlurViewController blurController;

  public BlurHostLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    blurController = new BlurViewController(this, this, overlayColor);
    setWillNotDraw(false);
  }

  @Override protected void dispatchDraw(Canvas canvas) {
    if (blurController != null) {
      blurController.draw(canvas);
    }
    super.dispatchDraw(canvas);
  }
}
