/*
 * Dismisses the dialog it was built with; the dismissal then reaches that dialog's dismiss
 * listener.
 */
package com.google.android.gms.compat;

import android.app.Dialog;
import android.view.View;

/**
 * Confirm button of DisableDialogActivity's dialog: dismisses it.
 */
public final class DismissClick implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
