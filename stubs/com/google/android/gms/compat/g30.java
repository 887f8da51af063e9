/*
 * Stand-in for the Google Mobile Ads SDK's AdRequest (obfuscated g30) and its Builder (g30.a).
 */
package com.google.android.gms.compat;

public class g30 {
    public g30(a builder) {
    }

    public static class a {
    }
}
