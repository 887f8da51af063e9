/*
 * Stand-in for the Google Mobile Ads SDK's internal ad request builder (obfuscated va0; d = the test
 * device ids).
 */
package com.google.android.gms.compat;

import java.util.HashSet;

public class va0 {
    public final HashSet<String> d = new HashSet<>();
}
