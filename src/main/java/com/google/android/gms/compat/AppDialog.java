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
     * Fields c..f are the title, text, submit text and cancel text; g runs on submit,
     * negativeListener on cancel; i hears the stars: onRate when any are picked, onRatingDone
     * when all five are. a() builds and shows the dialog. When it goes away, an activity that
     * hosts it is finished.
     */
    public static class Builder {
        public final Context context;
        public String c;
        public String d;
        public String e;
        public String f;
        public DialogInterface.OnClickListener g;
        public DialogInterface.OnClickListener negativeListener;
        public ActivityListener i;
        public AppDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public AppDialog a() {
            dialog = new AppDialog(context);
            View view = LayoutInflater.from(context).inflate(R.layout.app_dialog, null);
            ((TextView) view.findViewById(R.id.dialog_title)).setText(c);
            ((TextView) view.findViewById(R.id.dialog_content)).setText(d);
            TextView submit = view.findViewById(R.id.dialog_submit);
            TextView cancel = view.findViewById(R.id.dialog_cancel);
            submit.setText(e);
            cancel.setText(f);
            RatingBar ratingBar = view.findViewById(R.id.dialog_rating_bar);
            ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
                if (!fromUser || i == null || rating <= 0) return;
                i.onRate();
                if (rating >= bar.getNumStars()) i.onRatingDone();
            });
            submit.setOnClickListener(v -> {
                if (g != null) g.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            });
            cancel.setOnClickListener(new NegativeButtonListener(this));
            dialog.setContentView(view);
            dialog.setOnDismissListener(di -> {
                if (context instanceof Activity && !((Activity) context).isFinishing())
                    ((Activity) context).finish();
            });
            dialog.show();
            return dialog;
        }
    }
}
