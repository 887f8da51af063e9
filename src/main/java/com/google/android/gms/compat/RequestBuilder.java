/*
 * Load-options builder whose create makes a new instance and applies the given LoadSetting to it.
 */
package com.google.android.gms.compat;

public class RequestBuilder extends BaseLoadOptions<RequestBuilder> {
  public static RequestBuilder create(LoadSetting layer) {
    return new RequestBuilder().apply(layer);
  }
}
