package com.google.android.gms.compat;

import java.util.Arrays;

/**
 * Stand-in for play-services-basement's certificate holder (zzj): equal when the certificate bytes
 * are equal.
 */
public abstract class SignatureData {
    abstract byte[] getBytes();

    @Override
    public boolean equals(Object other) {
        return other instanceof SignatureData && Arrays.equals(getBytes(), ((SignatureData) other).getBytes());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(getBytes());
    }
}
