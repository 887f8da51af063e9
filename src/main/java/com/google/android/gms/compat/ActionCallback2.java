/*
 * Declares a single no-argument callback for signalling that something finished.
 */
package com.google.android.gms.compat;

public interface ActionCallback2 {
    void onComplete();
}
