/*
 * Stand-in for the Google Mobile Ads SDK's VideoOptionsParcel (obfuscated tb0). The stand-in's ads have
 * no video, so the options are not kept.
 */
package com.google.android.gms.compat;

public class tb0 {
    public tb0(t30 videoOptions) {
    }
}
