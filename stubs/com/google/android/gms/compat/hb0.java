/*
 * Stand-in for the Google Mobile Ads SDK's fallback loader (obfuscated hb0), used when building the
 * real loader failed: it loads nothing.
 */
package com.google.android.gms.compat;

public class hb0 implements o90.Loader {
    public hb0(ib0 builder) {
    }

    @Override
    public void u1(wa0 request) {
    }

    @Override
    public boolean isLoading() {
        return false;
    }
}
