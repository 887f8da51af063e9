/*
 * Declares the refresh, pause and destroy calls that an ad controller must answer.
 */
package com.google.android.gms.compat;

public interface AdController {
    void refresh();

    void pause();

    void onDestroy();
}
