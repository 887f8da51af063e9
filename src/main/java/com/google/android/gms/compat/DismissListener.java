/*
 * Ends the host activity when the dialog goes, so the activity lives only as long as its dialog.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;

import com.selsalor.notification.lockscreen.activity.DisableDialogActivity;

/**
 * Closes DisableDialogActivity once its dialog is gone, however it was dismissed.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final DisableDialogActivity activity;

    public DismissListener(DisableDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
