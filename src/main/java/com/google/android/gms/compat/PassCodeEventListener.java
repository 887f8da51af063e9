package com.google.android.gms.compat;

/**
 * Told by the passcode pad when the right code was entered, so the lock screen is taken away
 * (named i11 by some callers).
 */
public interface PassCodeEventListener {
    void hideLockScreen();
}
