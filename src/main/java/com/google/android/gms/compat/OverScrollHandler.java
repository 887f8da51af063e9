/*
 * Listens for over-scroll past the end of the lock-screen content and turns a long enough pull
 * into an unlock.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.widget.CustomizeScrollView;

/**
 * With "swipe all" on (pref sb_swipe_all), pulling the lock-screen content up past its end unlocks,
 * as a swipe up on the swipe button does.
 */
public class OverScrollHandler implements CustomizeScrollView.OnOverScrollListener {
  public final LockScreenView view;

  public OverScrollHandler(LockScreenView view) {
    this.view = view;
  }

  @Override public boolean onOverScroll(int distance) {
    // A pull of a tenth of the lock screen's height counts as a swipe.
    if (view.swipeAllEnabled && view.swipeViewListener != null && distance > view.getHeight() / 10) {
      // Integer division sets the threshold, so on a 1920 px tall view the pull must exceed 192 px
      // before this runs.
      view.swipeViewListener.onUnlock();
      return true;
    }
    // With the option off, no listener, or too short a pull, false reports the pull as not
    // handled.
    return false;
  }
}
