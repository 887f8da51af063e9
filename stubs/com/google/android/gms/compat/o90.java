/*
 * Stand-in for the Google Mobile Ads SDK's native ad loader builder (IAdLoaderBuilder, obfuscated o90):
 * O0 = withNativeAdOptions (ignored: no images or video), L = forNativeAd, L0 = withAdListener, a() =
 * build. The loader it builds answers each request with a plain ad made from the request (its ad unit
 * id as headline, no images), delivered on the main thread; there is no network.
 */
package com.google.android.gms.compat;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public class o90 {
    public final String adUnitId;
    public ah0 nativeAdListener;

    public o90(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** The SDK's IAdLoader: u1 = loadAd. */
    public interface Loader {
        void u1(wa0 request) throws RemoteException;

        boolean isLoading();
    }

    public void O0(uc0 options) throws RemoteException {
    }

    public void L(ah0 listener) throws RemoteException {
        this.nativeAdListener = listener;
    }

    /** The stand-in reports no ad events, so the listener is not kept. */
    public void L0(u70 listener) throws RemoteException {
    }

    public Loader a() throws RemoteException {
        return new NativeLoader(adUnitId, nativeAdListener);
    }

    static final class NativeLoader implements Loader {
        private final String adUnitId;
        private final ah0 nativeAdListener;
        private int pending;

        NativeLoader(String adUnitId, ah0 nativeAdListener) {
            this.adUnitId = adUnitId;
            this.nativeAdListener = nativeAdListener;
        }

        @Override
        public void u1(wa0 request) throws RemoteException {
            pending++;
            new Handler(Looper.getMainLooper()).post(() -> {
                pending--;
                if (nativeAdListener != null) {
                    nativeAdListener.listener.onAdLoaded(new AdHandleImpl(adUnitId));
                }
            });
        }

        @Override
        public boolean isLoading() {
            return pending > 0;
        }
    }
}
