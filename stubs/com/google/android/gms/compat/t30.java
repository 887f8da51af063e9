/*
 * Stand-in for the Google Mobile Ads SDK's VideoOptions (obfuscated t30) and its Builder (t30.a,
 * field a = startMuted). The stand-in's ads have no video, so the options are not kept.
 */
package com.google.android.gms.compat;

public class t30 {
    public t30(a builder) {
    }

    public static class a {
        public boolean a;
    }
}
