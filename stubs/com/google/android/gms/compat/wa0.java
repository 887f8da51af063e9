/*
 * Stand-in for the Google Mobile Ads SDK's internal ad request (obfuscated wa0), built from va0.
 */
package com.google.android.gms.compat;

import java.util.HashSet;
import java.util.Set;

public class wa0 {
    public final Set<String> testDevices;

    public wa0(va0 builder) {
        this.testDevices = new HashSet<>(builder.d);
    }
}
