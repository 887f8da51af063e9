/*
 * Compares an installed package's signing certificate against a set of known signature records.
 * findMatchingSignature wraps the package's single certificate in ByteSignatureData and looks for
 * an equal candidate. isGoogleSignature runs that search against either all of
 * TrustedSignatures.ALL or only its first entry.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.CheckReturnValue;
import javax.annotation.Nullable;

@CheckReturnValue
public class GoogleSignatureVerifier {
    @Nullable
    public static GoogleSignatureVerifier instance;

    public GoogleSignatureVerifier(@RecentlyNonNull Context context) {
        context.getApplicationContext();
    }

    /**
     * Returns null when the signature array is missing or its length is anything but one;
     * otherwise returns the first candidate equal to the certificate bytes, as decided by the
     * candidates' equals.
     */
    @Nullable
    public static final SignatureData findMatchingSignature(PackageInfo packageInfo, SignatureData... candidates) {
        if (packageInfo.signatures == null) {
            return null;
        }

        if (packageInfo.signatures.length != 1) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        }

        ByteSignatureData signature = new ByteSignatureData(packageInfo.signatures[0].toByteArray());
        for (int i = 0; i < candidates.length; i++) {
            if (candidates[i].equals(signature)) {
                return candidates[i];
            }
        }

        return null;
    }

    /**
     * matchAll false narrows the search to ALL[0]; a null package or null signatures gives false
     * before any search.
     */
    public static final boolean isGoogleSignature(@RecentlyNonNull PackageInfo packageInfo, boolean matchAll) {
        return packageInfo != null && packageInfo.signatures != null && findMatchingSignature(packageInfo, matchAll ? TrustedSignatures.ALL : new SignatureData[]{TrustedSignatures.ALL[0]}) != null;
    }

}
