/*
 * Stand-in for the BlurView library's default blur algorithm (RenderScriptBlur), which is not served
 * by a registry. The app only constructs it; the overlay stand-in does not blur.
 */
package com.google.android.gms.compat;

import android.content.Context;

public class DefaultBlurAlgorithm {
  public DefaultBlurAlgorithm(Context context) {
  }
}
