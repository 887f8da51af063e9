/*
 * Callback that SwipeTouchListener calls once for each upward swipe that passes its height test.
 */
package com.google.android.gms.compat;

/**
 * Told when the lock screen's swipe button has been swiped up to unlock.
 */
public interface SwipeViewActionListener {
    void onUnlock();
}
