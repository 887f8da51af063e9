package com.google.android.gms.compat;

/**
 * Marker interface.
 */
public interface Marker {
}
