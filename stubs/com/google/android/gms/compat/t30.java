/*
 * Stand-in for the Google Mobile Ads SDK's VideoOptions (obfuscated t30) and its Builder (t30.a,
 * field a = startMuted).
 */
package com.google.android.gms.compat;

public class t30 {
    public final boolean startMuted;

    public t30(a builder) {
        this.startMuted = builder.a;
    }

    public static class a {
        public boolean a = true;
    }
}
