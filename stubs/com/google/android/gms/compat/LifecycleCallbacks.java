package com.google.android.gms.compat;

/**
 * Stand-in name for Glide's LifecycleListener (onStart, onStop, onDestroy), which it extends.
 */
public interface LifecycleCallbacks extends com.bumptech.glide.manager.LifecycleListener {
}
