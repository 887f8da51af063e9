/*
 * LifecycleCallbacks implementation whose start, stop and destroy handlers all do nothing.
 */
package com.google.android.gms.compat;

public class NoOpCallbacks implements LifecycleCallbacks {
  @Override public void onStart() {}

  @Override public void onStop() {}

  @Override public void onDestroy() {}
}
