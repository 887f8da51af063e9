/*
 * Click handler for a dialog's negative button: calls the builder's negativeListener, when set,
 * with its dialog and BUTTON_NEGATIVE, then dismisses the dialog in both cases.
 */
package com.google.android.gms.compat;

import android.content.DialogInterface;
import android.view.View;

public class NegativeButtonListener implements View.OnClickListener {

  public final AppDialog.Builder builder;

  public NegativeButtonListener(AppDialog.Builder builder) {
    this.builder = builder;
  }

  @Override public void onClick(View v) {
    if (builder.negativeListener != null)
      builder.negativeListener.onClick(builder.dialog, DialogInterface.BUTTON_NEGATIVE);
    builder.dialog.dismiss();
  }
}
