/*
 * Finds the first child that implements ListRefreshable once inflation ends, and forwards the lock
 * screen's show, hide and visibility calls to it. Every forwarding method does nothing while no
 * such child exists, so the container still works when its layout has no list. The action listener
 * reaches the list only if that child also implements NotificationActionAware.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the lock screen's notification list (the layout's child that is a ListRefreshable) and passes
 * the lock screen's show, hide and visibility events and the action listener on to it.
 */
public class NotificationContainerView extends FrameLayout {
  /**
   * Null until onFinishInflate finds a matching child, and stays null when no child matches.
   */
  public ListRefreshable notificationList;

  public NotificationContainerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Children are searched in layout order and the loop stops at the first match, so a later
    // ListRefreshable child is never used.
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child instanceof ListRefreshable) {
        notificationList = (ListRefreshable) child;
        break;
      }
    }
  }

  /** The screen came on with the lock screen showing: loads what changed while it was off. */
  public void onShow() {
    if (notificationList != null) {
      notificationList.refreshIfPending();
    }
  }

  /** The lock screen was removed: the next show starts from the first notification. */
  public void onHide() {
    if (notificationList != null) {
      notificationList.scrollToTop();
    }
  }

  /** Shows or hides the notifications (pref sb_show_hide_noti); hidden lists stop reloading. */
  public void setNotificationVisible(boolean visible) {
    setVisibility(visible ? VISIBLE : GONE);
    if (notificationList != null) {
      notificationList.setRefreshEnabled(visible);
    }
  }

  public void setNotificationActionEvent(NotificationActionEvent event) {
    if (notificationList instanceof NotificationActionAware) {
      ((NotificationActionAware) notificationList).setNotificationActionEvent(event);
    }
  }
}
