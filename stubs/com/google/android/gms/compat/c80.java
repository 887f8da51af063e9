/*
 * Stand-in for the Google Mobile Ads SDK's maker of the request parcel (obfuscated c80); a(context,
 * request) gives what the loader's u1 takes.
 */
package com.google.android.gms.compat;

import android.content.Context;

public class c80 {
    public static final c80 a = new c80();

    public wa0 a(Context context, wa0 request) {
        return request;
    }
}
