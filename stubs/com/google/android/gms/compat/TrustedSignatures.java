package com.google.android.gms.compat;

/**
 * Stand-in for play-services-basement's list of Google certificates (zzm). It carries no real
 * certificate: its one entry is empty and matches no signed package, so nothing counts as Google-signed.
 */
public final class TrustedSignatures {
    public static final SignatureData[] ALL = {new ByteSignatureData(new byte[0])};

    private TrustedSignatures() {
    }
}
