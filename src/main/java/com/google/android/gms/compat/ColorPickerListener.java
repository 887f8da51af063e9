/*
 * Implementers write only onColorSelected; the dismiss callback defaults to doing nothing.
 */
package com.google.android.gms.compat;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

/**
 * A colour picker dialog listener that only hears the chosen colour.
 */
public interface ColorPickerListener extends ColorPickerDialogListener {
    @Override
    default void onDialogDismissed(int dialogId) {
    }
}
