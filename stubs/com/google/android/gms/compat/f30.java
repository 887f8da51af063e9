/*
 * Stand-in for the Google Mobile Ads SDK's AdLoader (obfuscated f30): a = request parcel maker, b =
 * context, c = the built loader (u1 = loadAd).
 */
package com.google.android.gms.compat;

import android.content.Context;

public class f30 {
    public final c80 a;
    public final Context b;
    public final o90.Loader c;

    public f30(Context context, o90.Loader loader, c80 parcelMaker) {
        this.b = context;
        this.c = loader;
        this.a = parcelMaker;
    }

    /** AdLoader.isLoading(): a request is still on its way. */
    public boolean isLoading() {
        return c.isLoading();
    }
}
