/*
 * Detects an upward swipe on one view: ACTION_DOWN records the raw screen Y, and ACTION_UP unlocks
 * when the finger rose more than the view's height.
 */
package com.google.android.gms.compat;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener of the lock screen's swipe button: a finger put on the button and lifted higher than
 * the button's height above where it went down unlocks through the listener.
 */
public class SwipeTouchListener implements View.OnTouchListener {
  public SwipeViewActionListener listener;
  public float downY;

  @SuppressLint("ClickableViewAccessibility")
  @Override public boolean onTouch(View v, MotionEvent event) {
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = event.getRawY();
        return true;
      case MotionEvent.ACTION_UP:
        // Raw Y grows downward, so downY minus the up Y is the upward distance; a 120px-tall
        // button needs the finger lifted more than 120px higher. A null listener makes the swipe
        // do nothing.
        if (downY - event.getRawY() > v.getHeight() && listener != null) {
          listener.onUnlock();
        }
        return true;
      default:
        // Every event is consumed, so the view keeps receiving the gesture up to ACTION_UP.
        return true;
    }
  }
}
