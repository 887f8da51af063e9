/*
 * Stand-in for the Google Mobile Ads SDK's task that creates an ad loader builder for an ad unit
 * (obfuscated t80). d(context, false) returns the builder, o90.
 */
package com.google.android.gms.compat;

import android.content.Context;

public class t80 {
    public final y80 factory;
    public final String adUnitId;

    public t80(y80 factory, Context context, String adUnitId, ze0 adapterCreator) {
        this.factory = factory;
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remoteOnly) {
        return factory.createAdLoaderBuilder(adUnitId);
    }
}
