package com.google.android.gms.compat;

/**
 * Stand-in for play-services-basement's byte-array certificate holder (zzk).
 */
public class ByteSignatureData extends SignatureData {
    private final byte[] certBytes;

    public ByteSignatureData(byte[] certBytes) {
        this.certBytes = certBytes;
    }

    @Override
    byte[] getBytes() {
        return certBytes;
    }
}
