/*
 * Stand-in for the Google Mobile Ads SDK's mediation adapter creator (obfuscated ze0). The stand-in
 * has no mediation adapters, so it carries nothing.
 */
package com.google.android.gms.compat;

public class ze0 {
}
