/*
 * Builds a title-less dialog anchored to the bottom of the screen, whose content is a vertical
 * list of white text rows created in code, with no layout file. Each option row closes the dialog
 * and then calls the listener with that row's position in the item list, while the cancel row only
 * cancels. OptionsDialogBuilder collects the context, items and listener, then constructs and
 * shows the dialog in one call.
 */
package com.google.android.gms.compat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lockscreen.notification.os15.R;

import java.util.ArrayList;

/**
 * An action sheet at the bottom of the screen: one row per option and a cancel row. Tapping an
 * option closes the sheet and reports the option's index to the listener.
 */
public class OptionsDialog extends Dialog {

    public OptionsDialog(Context context, ArrayList<OptionItem> items, final DialogInterface.OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        // Converts 8 dp to pixels for the current screen; at a density of 2.0 this gives 16 px,
        // used as both sheet and row padding.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        sheet.setPadding(pad, pad, pad, pad);
        // A null item list yields a sheet with only the cancel row.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // The loop index is copied into a final local so each click listener reports its
                // own row.
                final int index = i;
                TextView row = row(context, items.get(i).text, pad);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dismiss runs before the listener, so a listener that opens another
                        // dialog does so after this one has begun closing.
                        dismiss();
                        if (listener != null) {
                            listener.onClick(OptionsDialog.this, index);
                        }
                    }
                });
                sheet.addView(row);
            }
        }
        TextView cancel = row(context, context.getString(R.string.toolbar_menu_cancel), pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel row never calls the option listener; cancel dismisses the dialog and
                // fires any cancel listener set on it.
                cancel();
            }
        });
        sheet.addView(cancel);
        setContentView(sheet);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets the sheet padding and the gaps between white
            // rows show through.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Set after setContentView so the window spans the full width and is only as tall as
            // its rows.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView row(Context context, String text, int pad) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        row.setTextColor(context.getResources().getColor(R.color.setting_text_button_color));
        row.setBackgroundColor(Color.WHITE);
        // Vertical padding is twice the horizontal, for example 32 px top and bottom when pad is
        // 16.
        row.setPadding(pad, pad * 2, pad, pad * 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 1 px top margin leaves a thin see-through line between consecutive rows.
        params.topMargin = 1;
        row.setLayoutParams(params);
        return row;
    }

    public static class OptionItem {
        public static final int TYPE_DEFAULT = 0;
        public final String text;
        public final int type;

        public OptionItem(String text, int type) {
            this.text = text;
            this.type = type;
        }
    }

    public static class OptionsDialogBuilder {
        public final Context context;
        /**
         * May be left null, in which case the dialog shows only the cancel row; a null listener
         * makes option taps just close the dialog.
         */
        public ArrayList<OptionItem> items;
        public DialogInterface.OnClickListener listener;

        public OptionsDialogBuilder(Context context) {
            this.context = context;
        }

        public OptionsDialog show() {
            OptionsDialog dialog = new OptionsDialog(context, items, listener);
            dialog.show();
            return dialog;
        }
    }
}
