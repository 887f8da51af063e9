/*
 * Stand-in for the Google Mobile Ads SDK's builder of the fallback loader hb0 (obfuscated ib0).
 */
package com.google.android.gms.compat;

public class ib0 {
}
