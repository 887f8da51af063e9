package com.google.android.gms.compat;

/**
 * The lock screen's owner (MService), handed to LockScreenView, which reaches the service's pending
 * intent through it. Its callers call no method on it; hiding the lock screen is
 * PassCodeEventListener's.
 */
public interface RemoveServiceListener {
}
