package com.google.android.gms.compat;

/**
 * Marker interface.
 */
public interface Marker {

    /**
     * A digit key (0 to 9) of the settings keypad was tapped.
     */
    void onKeypadDigit(int digit);

    /**
     * The delete key of the settings keypad was tapped.
     */
    void onKeypadDelete();
}
