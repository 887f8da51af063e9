/*
 * Stand-in for the Google Mobile Ads SDK's client singleton (obfuscated a90), which hands out the
 * factory (y80) that ad loader builders are made with.
 */
package com.google.android.gms.compat;

public class a90 {
    public static final a90 e = new a90();
    public final y80 b = new y80();
}
