/*
 * Single-method callback the passcode pad calls after a correct code.
 */
package com.google.android.gms.compat;

/**
 * Told by the passcode pad when the right code was entered, so the lock screen is taken away.
 */
public interface PassCodeEventListener {
    void hideLockScreen();
}
