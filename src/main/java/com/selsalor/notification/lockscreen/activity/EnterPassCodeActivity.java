/*
 * Runs the passcode keypad screen in one of three modes taken from the intent's action extra: 0
 * checks the saved passcode, 1 checks it and then sets a new one, 2 sets a new one. The saved code
 * is read from db_passcode_key as a digit string and kept as a list of digits. Keys arrive through
 * onKeypadDigit and onKeypadDelete, which fill digitsBuffer and light one dot per digit. A full
 * row goes to onRowFull, and a new code is saved only after two equal entries. Leaving with no
 * saved code turns ENABLE_PASS_CODE off.
 */
package com.selsalor.notification.lockscreen.activity;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.compat.AccelerateInterpolator2;
import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.BaseActivity;
import com.google.android.gms.compat.Broadcasts;
import com.google.android.gms.compat.Marker;
import com.google.android.gms.compat.OptionClick;
import com.google.android.gms.compat.OptionsDialog;
import com.google.android.gms.compat.Prefs;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.view.SettingKeypadView;

import java.util.ArrayList;

/**
 * The screen which user enter the passcode
 */
public class EnterPassCodeActivity extends BaseActivity implements Marker, View.OnClickListener {

    /**
     * Shared by every shake animation that shakeDots starts.
     */
    public final TimeInterpolator interpolator = new AccelerateInterpolator2();
    /**
     * Digits of the saved passcode, one Integer per character; empty when none is saved.
     */
    public final ArrayList<Integer> storedPasscode = new ArrayList<>();
    /**
     * Digits typed into the current row; never longer than passcodeLength.
     */
    public final ArrayList<Integer> digitsBuffer = new ArrayList<>();
    /**
     * The second entry of a new code, compared against tempDigits.
     */
    public final ArrayList<Integer> confirmDigits = new ArrayList<>();
    /**
     * The first entry of a new code; empty means the next full row is a first entry, not a
     * confirmation.
     */
    public final ArrayList<Integer> tempDigits = new ArrayList<>();
    public LinearLayout dotsContainer;
    /**
     * Pixel size of each dot, also used for dot spacing and as the shake distance.
     */
    public int dotSize;
    public SettingKeypadView keypadView;
    /**
     * Digits per row: the saved code's length, or 6 when none is saved.
     */
    public int passcodeLength;
    /**
     * Wrong entries since the last correct one, shown in warningText.
     */
    public int attempts = 0;
    public SharedPreferences prefs;
    /**
     * Built in onCreate and handed to the options dialog to act on the chosen length.
     */
    public DialogInterface.OnClickListener optionClickListener;
    public TextView enterPasswordText;
    public TextView warningText;
    public TextView notMatchText;
    public TextView optionText;
    /**
     * Current mode: 0 check, 1 check old then set, 2 set new; onRowFull moves 1 to 2.
     */
    public int action;
    public Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_passcode);
        context = EnterPassCodeActivity.this;
        prefs = AppConfig.getPreferences();

        /* Init Views */
        enterPasswordText = findViewById(R.id.setting_passcode_tv_enter_password);
        dotsContainer = findViewById(R.id.settin_container_passcode);
        keypadView = findViewById(R.id.setting_passcode_keypad_view);
        warningText = findViewById(R.id.setting_passcode_warning);
        notMatchText = findViewById(R.id.setting_passcode_not_match);
        optionText = findViewById(R.id.setting_passcode_option);

        /* Init values */
        dotSize = getResources().getDimensionPixelSize(R.dimen.fingerprint_passcode_image_item_size);

        /* Toolbar */
        Toolbar toobar = findViewById(R.id.toolbar_enter_passcode);
        TextView title = toobar.findViewById(R.id.toolbar_title);
        TextView save = toobar.findViewById(R.id.toolbar_menu_right);
        TextView back = toobar.findViewById(R.id.toolbar_btn_back);
        // Back and the right-hand Cancel both go to onClick, which treats them alike.
        back.setOnClickListener(this);

        // Read here only to pick the title; a value other than 0, 1 or 2 leaves the layout's
        // default title.
        action = getIntent().getIntExtra("action", 0);
        if (action == 0) {
            title.setText(getResources().getString(R.string.activity_enter_passcode));
        } else if (action == 1) {
            title.setText(getResources().getString(R.string.activity_change_passcode));
        } else if (action == 2) {
            title.setText(getResources().getString(R.string.activity_set_passcode));
        }

        if (save.getVisibility() == View.GONE) {
            save.setVisibility(View.VISIBLE);
        }
        // The right-hand toolbar slot is reused as a Cancel button.
        save.setText(getResources().getString(R.string.toolbar_menu_cancel));
        save.setOnClickListener(this);
        setSupportActionBar(toobar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        /* Get intent */
        Intent intent = getIntent();

        if (intent != null) {
            action = intent.getIntExtra("action", 0);
            if (action == 0 || action == 2) {
                enterPasswordText.setText(getResources().getString(R.string.enter_passcode));
            } else if (action == 1) {
                enterPasswordText.setText(getResources().getString(R.string.enter_old_passcode));
            }
            // Mode 2 shows the length option from the start; mode 1 gets it only in onRowFull,
            // after the old code matches.
            if (action == 2 && optionText.getVisibility() == View.GONE) {
                optionText.setVisibility(View.VISIBLE);
            }
        }

        // Each character minus '0' gives its digit, so a stored "1234" becomes [1, 2, 3, 4] and
        // sets the row length to 4.
        String pass = Prefs.getString(prefs, "db_passcode_key", "");
        if (!TextUtils.isEmpty(pass)) {
            for (int i = 0; i < pass.length(); i++) {
                storedPasscode.add(pass.charAt(i) - '0');
            }
        }

        keypadView.setKeypadViewListener(EnterPassCodeActivity.this);
        optionText.setOnClickListener(EnterPassCodeActivity.this);

        // Set the starting number of dots onto the view
        passcodeLength = (storedPasscode.size() == 0) ? 6 : storedPasscode.size();
        showDots(passcodeLength);
        optionClickListener = new OptionClick(EnterPassCodeActivity.this);
    }

    @Override
    public void onDestroy() {
        /* Khi không có passcode thì huỷ chế độ enable pass code */
        if (TextUtils.isEmpty(Prefs.getString(prefs, "db_passcode_key", ""))) {
            Prefs.putBoolean(prefs, "ENABLE_PASS_CODE", false);
        }
        super.onDestroy();
    }

    /**
     * Creates a number of dots on the view
     *
     * @param numDots The number of dots to show
     */
    public final void showDots(int numDots) {
        // Half-typed digits are dropped, since they may not fit the new length.
        if (digitsBuffer != null) {
            digitsBuffer.clear();
        }
        passcodeLength = numDots;
        if (dotsContainer.getChildCount() > 0) {
            dotsContainer.removeAllViews();
        }
        for (int i = 0; i < passcodeLength; i++) {
            ImageView dot = new ImageView(this);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Every dot but the last gets a trailing margin of 1.5 dot sizes; for example a 20 px
            // dot leaves 30 px gaps.
            if (i < passcodeLength - 1) {
                dotParams.setMarginEnd((int) (dotSize * 1.5));
            }
            dot.setLayoutParams(dotParams);
            Resources res = getResources();
            // Each dot gets a TransitionDrawable from passcode_item_black; dotAt casts back to
            // that type, so the drawable must stay a transition.
            TransitionDrawable dotTransition = (TransitionDrawable) res.getDrawable(R.drawable.passcode_item_black, null);
            dot.setImageDrawable(dotTransition);
            // With cross-fade on, the first layer fades out while the second fades in, instead of
            // the second being drawn over it.
            dotTransition.setCrossFadeEnabled(true);
            dotsContainer.addView(dot);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_btn_back:
            case R.id.toolbar_menu_right:
                // Both toolbar buttons leave like the system back action, with no setResult call
                // on this path.
                super.onBackPressed();
                break;
            case R.id.setting_passcode_option:
                // Offers 4, 5 or 6 digits; optionClickListener acts on the chosen entry.
                ArrayList<OptionsDialog.OptionItem> listOption = new ArrayList<>();
                listOption.add(new OptionsDialog.OptionItem(
                        getResources().getString(R.string.passcode_option_item, 4),
                        OptionsDialog.OptionItem.TYPE_DEFAULT));
                listOption.add(new OptionsDialog.OptionItem(
                        getResources().getString(R.string.passcode_option_item, 5),
                        OptionsDialog.OptionItem.TYPE_DEFAULT));
                listOption.add(new OptionsDialog.OptionItem(
                        getResources().getString(R.string.passcode_option_item, 6),
                        OptionsDialog.OptionItem.TYPE_DEFAULT));
                OptionsDialog.OptionsDialogBuilder builder = new OptionsDialog.OptionsDialogBuilder(EnterPassCodeActivity.this);
                builder.items = listOption;
                builder.listener = optionClickListener;
                builder.show();
                break;
        }
    }

    @Override
    public void onKeypadDigit(int digit) {
        // Digits typed after the row is full are ignored until onRowFull clears it.
        if (digitsBuffer.size() >= passcodeLength) {
            return;
        }
        // The first digit of a new row hides the previous row's warning and mismatch text.
        if (digitsBuffer.isEmpty()) {
            warningText.setVisibility(View.GONE);
            notMatchText.setVisibility(View.GONE);
        }
        digitsBuffer.add(digit);
        // Lights the dot for the digit just added, at index size minus one, fading over 100 ms.
        dotAt(digitsBuffer.size() - 1).startTransition(100);
        // Example: with a row length of 4, the fourth digit triggers onRowFull.
        if (digitsBuffer.size() == passcodeLength) {
            onRowFull();
        }
    }

    @Override
    public void onKeypadDelete() {
        if (digitsBuffer.isEmpty()) {
            return;
        }
        digitsBuffer.remove(digitsBuffer.size() - 1);
        // After the removal the size equals the index of the last lit dot, so that dot is turned
        // off.
        dotAt(digitsBuffer.size()).resetTransition();
    }

    /**
     * A full row: 0 checks the stored passcode, 1 checks the old one and then goes on as 2, 2 takes
     * the new passcode and then its confirmation.
     */
    public void onRowFull() {
        if (action == 0 || action == 1) {
            // List equals compares digit by digit and needs equal lengths, so a row typed at a
            // different length never matches.
            if (digitsBuffer.equals(storedPasscode)) {
                // A correct code resets the failure count.
                attempts = 0;
                if (action == 0) {
                    // Mode 0 ends here with RESULT_OK for the caller.
                    setResult(RESULT_OK);
                    finish();
                    return;
                }
                // Mode 1 carries on as mode 2 with the same row length, unless a length option
                // changes it.
                action = 2;
                enterPasswordText.setText(getResources().getString(R.string.enter_new_passcode));
                optionText.setVisibility(View.VISIBLE);
            } else {
                // Example: a third wrong try shows the passcode_failed_attempts text with 3.
                attempts++;
                warningText.setText(getResources().getString(R.string.passcode_failed_attempts, attempts));
                warningText.setVisibility(View.VISIBLE);
                shakeDots();
            }
            // Whether the code matched or not, modes 0 and 1 continue here with a fresh, empty
            // row.
            clearDots();
            return;
        }
        // In setting mode the first full row is kept in tempDigits and the second is checked
        // against it.
        if (tempDigits.isEmpty()) {
            tempDigits.addAll(digitsBuffer);
            enterPasswordText.setText(getResources().getString(R.string.confirm_passcode));
            optionText.setVisibility(View.GONE);
            clearDots();
            return;
        }
        confirmDigits.clear();
        confirmDigits.addAll(digitsBuffer);
        if (confirmDigits.equals(tempDigits)) {
            // Joins the digits back into the stored string form, e.g. [0, 4, 2, 7] becomes "0427",
            // the reverse of the parsing in onCreate.
            StringBuilder code = new StringBuilder();
            for (Integer d : confirmDigits) {
                code.append(d);
            }
            // The code is saved and enabled before the broadcast, so receivers of update_pass_code
            // see both values.
            Prefs.putString(prefs, "db_passcode_key", code.toString());
            Prefs.putBoolean(prefs, "ENABLE_PASS_CODE", true);
            Broadcasts.send("update_pass_code", this);
            finish();
            return;
        }
        // Not the same code twice: start over with a new code.
        tempDigits.clear();
        confirmDigits.clear();
        notMatchText.setVisibility(View.VISIBLE);
        enterPasswordText.setText(getResources().getString(R.string.enter_passcode));
        optionText.setVisibility(View.VISIBLE);
        shakeDots();
        clearDots();
    }

    public void clearDots() {
        // Resets the typed digits and turns every dot off, keeping the current row length.
        digitsBuffer.clear();
        for (int i = 0; i < dotsContainer.getChildCount(); i++) {
            dotAt(i).resetTransition();
        }
    }

    public TransitionDrawable dotAt(int index) {
        // Assumes every child of dotsContainer is an ImageView holding a TransitionDrawable, as
        // showDots builds them.
        return (TransitionDrawable) ((ImageView) dotsContainer.getChildAt(index)).getDrawable();
    }

    /**
     * Nudges the dots sideways and back after a wrong or mismatched code.
     */
    public void shakeDots() {
        // Moves the row from 0 to one dot width and back; three reversing repeats give four 60 ms
        // runs, 240 ms in all, ending where it started.
        ObjectAnimator shake = ObjectAnimator.ofFloat(dotsContainer, View.TRANSLATION_X, 0f, dotSize);
        shake.setInterpolator(interpolator);
        shake.setDuration(60);
        shake.setRepeatMode(ValueAnimator.REVERSE);
        shake.setRepeatCount(3);
        shake.start();
    }
}
