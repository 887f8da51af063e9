package com.google.android.gms.compat;

/**
 * The lock screen's owner, which removes the lock-screen window from the screen.
 */
public interface RemoveServiceListener {
    void hideLockScreen();
}
