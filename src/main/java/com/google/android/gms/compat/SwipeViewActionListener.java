package com.google.android.gms.compat;

/**
 * Told when the lock screen's swipe button has been swiped up to unlock (named SwipeActionListener by
 * some callers).
 */
public interface SwipeViewActionListener {
    void onUnlock();
}
