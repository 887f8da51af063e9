package com.google.android.gms.compat;

/**
 * Stand-in for Glide's DiskCache, of which only the factory type is named (by TimedKey).
 */
public interface Storage {
    interface Factory {
    }
}
