package com.google.android.gms.compat;

/**
 * Stand-in for Glide's BitmapPool; only held by BytePoolAllocator, no member is called.
 */
public interface ResourcePool {
}
