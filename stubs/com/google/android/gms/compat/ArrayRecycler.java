package com.google.android.gms.compat;

/**
 * Stand-in for Glide's ArrayPool: hands out an array of at least the given size.
 */
public interface ArrayRecycler {
    <T> T get(int size, Class<T> arrayClass);
}
