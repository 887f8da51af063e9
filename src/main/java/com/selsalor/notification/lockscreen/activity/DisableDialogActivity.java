/*
 * Shows a centered dialog from an activity that has no content view of its own, with text resolved
 * through LocalizationActivityDelegate. attachBaseContext, getApplicationContext and getResources
 * all route through the delegate so strings follow its locale, and onCreate and onResume notify it
 * at the matching lifecycle points. The dialog's height is capped at 80% of the screen. Its
 * confirm button gets a DismissClick holding the dialog, and dismissal goes to a DismissListener
 * holding this activity.
 */
package com.selsalor.notification.lockscreen.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.akexorcist.localizationactivity.core.LocalizationActivityDelegate;
import com.akexorcist.localizationactivity.core.OnLocaleChangedListener;
import com.google.android.gms.compat.DismissClick;
import com.google.android.gms.compat.DismissListener;
import com.lockscreen.notification.os15.R;

public class DisableDialogActivity extends Activity implements OnLocaleChangedListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Created as a field so it exists before attachBaseContext, which uses it before onCreate
     * runs.
     */
    public final LocalizationActivityDelegate localizationDelegate = new LocalizationActivityDelegate(this);

    @Override
    public void attachBaseContext(Context newBase) {
        // Applied before super.attachBaseContext so the overridden locale is in place before any
        // resources are loaded.
        applyOverrideConfiguration(localizationDelegate.updateConfigurationLocale(newBase));
        super.attachBaseContext(newBase);
    }

    @Override
    public Context getApplicationContext() {
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    @Override
    public Resources getResources() {
        return localizationDelegate.getResources(super.getResources());
    }

    /**
     * Both locale hooks are left empty, so a locale change triggers no extra work in this
     * activity.
     */
    @Override
    public void onBeforeLocaleChanged() {
    }

    @Override
    public void onAfterLocaleChanged() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is added before the delegate's onCreate so this activity is registered when
        // the delegate starts.
        localizationDelegate.addOnLocaleChangedListener(this);
        localizationDelegate.onCreate();
        /* DialogTheme */
        setTheme(R.style.Theme_Transparent);
        // The dialog carries all the visible content; the activity itself never sets a content
        // view.
        Dialog mBottomSheetDialog = new Dialog(DisableDialogActivity.this, R.style.ios_dialog_style);
        View sheetView = LayoutInflater.from(DisableDialogActivity.this)
                .inflate(R.layout.disable_dialog, null);
        TextView confirmBtn = sheetView.findViewById(R.id.confirm_btn);
        // The button is optional in the layout; without it the dialog can still be closed by
        // touching outside it.
        if (confirmBtn != null) {
            confirmBtn.setText(getResources().getText(R.string.dialog_disable_system_lockscreen_button));
            confirmBtn.setOnClickListener(new DismissClick(mBottomSheetDialog));
        }
        // Measured before attaching so the content height can be compared with the screen limit.
        sheetView.measure(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int contentHeight = sheetView.getMeasuredHeight();
        // 80% of the screen height, truncated to whole pixels.
        int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.8);
        ViewGroup.LayoutParams viewGroupParam = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: a 2000 px screen gives maxHeight 1600. Content measured at 1700 is cut to 1600,
        // while content of 900 keeps WRAP_CONTENT.
        if (contentHeight >= maxHeight) {
            viewGroupParam.height = maxHeight;
        }
        mBottomSheetDialog.setContentView(sheetView, viewGroupParam);
        Window window = mBottomSheetDialog.getWindow();
        if (window != null) {
            // Widened to full width and centered after the content is set; when there is no window
            // these tweaks are skipped.
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        mBottomSheetDialog.show();
        // Attached after show(); a dismissal by the button or by an outside touch both reach
        // DismissListener.
        mBottomSheetDialog.setOnDismissListener(new DismissListener(DisableDialogActivity.this));
        /* DialogTheme */
    }

    @Override
    public void onResume() {
        super.onResume();
        localizationDelegate.onResume(this);
    }
}
