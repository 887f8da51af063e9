/*
 * One stateless listener, reachable only through INSTANCE because the constructor is private; its
 * callback changes nothing.
 */
package com.google.android.gms.compat;

/**
 * Told by the ad SDK that its initialisation is complete; the screens load their ads on their own, so
 * nothing waits for it.
 */
public final class AdInitializer implements m0.OnInitializationCompleteListener {
    public static final AdInitializer INSTANCE = new AdInitializer();

    private AdInitializer() {
    }

    @Override
    public void onInitializationComplete() {
    }
}
