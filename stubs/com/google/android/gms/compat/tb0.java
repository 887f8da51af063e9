/*
 * Stand-in for the Google Mobile Ads SDK's VideoOptionsParcel (obfuscated tb0).
 */
package com.google.android.gms.compat;

public class tb0 {
    public final boolean startMuted;

    public tb0(t30 videoOptions) {
        this.startMuted = videoOptions.startMuted;
    }
}
