/*
 * Builder holds texts and listeners in public fields; show() inflates app_dialog, fills it, wires
 * the stars and both buttons, then shows a new AppDialog styled ios_dialog_style and keeps it in
 * the dialog field.
 */
package com.google.android.gms.compat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lockscreen.notification.os15.R;

/**
 * The app's rating dialog: title, text, a row of stars, a submit and a cancel button.
 */
public class AppDialog extends Dialog {

    public AppDialog(Context context) {
        super(context, R.style.ios_dialog_style);
    }

    /**
     * positiveListener runs on submit, negativeListener on cancel; ratingListener hears the stars:
     * onRate when any are picked, onRatingDone when all five are. show() builds and shows the
     * dialog. When it goes away, an activity that hosts it is finished.
     */
    public static class Builder {
        public final Context context;
        public String title;
        public String message;
        public String positiveText;
        public String negativeText;
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
        public ActivityListener ratingListener;
        /**
         * Replaced by each show(); the submit handler dismisses whatever this field holds when
         * clicked.
         */
        public AppDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public AppDialog show() {
            dialog = new AppDialog(context);
            // Inflated with no parent, so the layout root's own layout params are ignored;
            // setContentView then places it in the dialog window.
            View view = LayoutInflater.from(context).inflate(R.layout.app_dialog, null);
            ((TextView) view.findViewById(R.id.dialog_title)).setText(title);
            ((TextView) view.findViewById(R.id.dialog_content)).setText(message);
            TextView submit = view.findViewById(R.id.dialog_submit);
            TextView cancel = view.findViewById(R.id.dialog_cancel);
            submit.setText(positiveText);
            cancel.setText(negativeText);
            RatingBar ratingBar = view.findViewById(R.id.dialog_rating_bar);
            ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
                // Only changes made by the user count, and a rating of zero calls nothing.
                // Example: picking 3 of 5 stars calls onRate; picking 5 calls onRate and then
                // onRatingDone.
                if (!fromUser || ratingListener == null || rating <= 0) return;
                ratingListener.onRate();
                if (rating >= bar.getNumStars()) ratingListener.onRatingDone();
            });
            submit.setOnClickListener(v -> {
                if (positiveListener != null) positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                // Dismisses after the listener, whether one was set or not.
                dialog.dismiss();
            });
            cancel.setOnClickListener(new NegativeButtonListener(this));
            dialog.setContentView(view);
            // Runs on every dismissal, including submit and back; the isFinishing check keeps an
            // activity already closing from being finished again.
            dialog.setOnDismissListener(di -> {
                if (context instanceof Activity && !((Activity) context).isFinishing())
                    ((Activity) context).finish();
            });
            dialog.show();
            return dialog;
        }
    }
}
