/*
 * A numeric passcode pad that collects digit taps into a string, fills one dot per digit and
 * compares the entry with a stored code once the set length is reached. setPassCodeItem builds the
 * dot row, and it must run before any digit is tapped, because onClick reaches the dots by child
 * index. A match turns input off and posts an UnlockTask after 100 ms. A mismatch asks the
 * listener's service to vibrate and shakes the dots and lock icon, then clears the entry. The
 * cancel/delete button removes the last digit, or fades the pad out when nothing is entered, and
 * inputEnabled blocks taps while either outcome is in progress.
 */
package com.selsalor.notification.lockscreen.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.compat.ShakeInterpolator;
import com.google.android.gms.compat.PassCodePadReset;
import com.google.android.gms.compat.CancelFadeOutListener;
import com.google.android.gms.compat.PassCodeEventListener;
import com.google.android.gms.compat.AdditiveAnimator;
import com.google.android.gms.compat.UnlockTask;
import com.google.android.gms.compat.BaseAdditiveAnimator;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.service.MService;
import com.selsalor.notification.lockscreen.widget.IphoneTextView;
import com.selsalor.notification.lockscreen.widget.TextViewCustomFont;

import java.util.Arrays;

public class PassCodeScreen extends ConstraintLayout implements View.OnClickListener {
    public final LinearLayout passCodeContainer;
    public NumberImageView button0;
    public NumberImageView button1;
    public NumberImageView button2;
    public NumberImageView button3;
    public NumberImageView button4;
    public NumberImageView button5;
    public NumberImageView button6;
    public NumberImageView button7;
    public NumberImageView button8;
    public NumberImageView button9;
    public TextViewCustomFont cancelButton;
    public final AppCompatImageView lockIcon;
    public TextViewCustomFont emergencyButton;
    public PassCodeEventListener passCodeEventListener;
    /**
     * Dot diameter, and also the gap between dots, in pixels: one 52nd of the screen height by
     * integer division, e.g. 2400 px tall gives 46 px.
     */
    public final int dotSize;
    public AlphaAnimation exitAnimation = new AlphaAnimation(1.0f, 0.0f);
    public AlphaAnimation enterAnimation = new AlphaAnimation(1.0f, 0.0f);
    public final ShakeInterpolator shakeInterpolator = new ShakeInterpolator();
    /**
     * Digits typed so far. Its length is the number of filled dots, and onClick keeps it from
     * growing past passCodeLength.
     */
    public String enteredCode = "";
    /**
     * The code an entry must equal. It stays empty until setPassCodeSaved is called, so no
     * four-digit entry can match before then.
     */
    public String savedCode = "";
    /**
     * Number of digits and dots. It defaults to 4, and setPassCodeItem replaces it.
     */
    public int passCodeLength = 4;
    public Context context;
    /**
     * While false, onClick ignores both digit and cancel/delete taps. It is cleared after a
     * correct code and for the length of the shake.
     */
    public boolean inputEnabled = true;

    public PassCodeScreen(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        // Clear any existing children and detach from a previous parent
        try {
            this.removeAllViews();
            if (this.getParent() != null)
                ((ViewGroup) this.getParent()).removeView(this);
        } catch (Throwable e) {
        }
        // Passing true attaches the inflated layout to this view, so the findViewById calls below
        // can find the keys.
        LayoutInflater.from(context).inflate(R.layout.pass_code_view, this, true);

        //region Bindings
        this.button0 = this.findViewById(R.id.button_0);
        this.button0.setOnClickListener(this);
        this.button1 = this.findViewById(R.id.button_1);
        this.button1.setOnClickListener(this);
        this.button2 = this.findViewById(R.id.button_2);
        this.button2.setOnClickListener(this);
        this.button3 = this.findViewById(R.id.button_3);
        this.button3.setOnClickListener(this);
        this.button4 = this.findViewById(R.id.button_4);
        this.button4.setOnClickListener(this);
        this.button5 = this.findViewById(R.id.button_5);
        this.button5.setOnClickListener(this);
        this.button6 = this.findViewById(R.id.button_6);
        this.button6.setOnClickListener(this);
        this.button7 = this.findViewById(R.id.button_7);
        this.button7.setOnClickListener(this);
        this.button8 = this.findViewById(R.id.button_8);
        this.button8.setOnClickListener(this);
        this.button9 = this.findViewById(R.id.button_9);
        this.button9.setOnClickListener(this);

        this.lockIcon = this.findViewById(R.id.icon_lock);
        this.emergencyButton = this.findViewById(R.id.tv_emergency);
        this.emergencyButton.setText(R.string.num_lockpad_emergency_button);
        IphoneTextView textViewEnterPasscode = findViewById(R.id.num_lockpad_text_enter_passcode);
        textViewEnterPasscode.setText(R.string.num_lockpad_enter_passcode);
        // The prompt's size follows the screen height: heightPixels/40 pixels, divided by
        // scaledDensity to get sp. For example, 2400 px at a scale of 3.0 gives 60 px, or 20 sp.
        int text_size = displayMetrics.heightPixels / 40;
        textViewEnterPasscode.setTextSize(text_size / getResources().getDisplayMetrics().scaledDensity);
        this.passCodeContainer = this.findViewById(R.id.num_lockpad_container_passcode);

        //endregion
        this.dotSize = displayMetrics.heightPixels / 52;
        this.cancelButton = this.findViewById(R.id.delete_cancel);
        this.cancelButton.setOnClickListener(this);
        // The label starts as cancel. onClick switches it to delete after the first digit and back
        // to cancel when the entry is empty again.
        this.cancelButton.setText(R.string.ios_cancel_text);

        exitAnimation.setDuration(286);
        exitAnimation.setInterpolator(new AccelerateInterpolator());
        exitAnimation.setAnimationListener(new CancelFadeOutListener(this));

        enterAnimation.setDuration(286);
        enterAnimation.setInterpolator(new AccelerateInterpolator());
        enterAnimation.setAnimationListener(new PassCodePadReset(this));

        // The pad starts transparent; onVisibilityChanged fades it in when it is shown.
        this.setAlpha(0.0f);
    }

    public PassCodeEventListener getmPassCodeEventListener() {
        return passCodeEventListener;
    }

    public void setmPassCodeEventListener(PassCodeEventListener passCodeEventListener) {
        this.passCodeEventListener = passCodeEventListener;
    }

    @Override
    public void onClick(View view) {
        // Once the entry is full, further digit taps return here, so a fifth tap on a four-digit
        // pad changes nothing.
        if (view instanceof NumberImageView && inputEnabled) {
            if (this.enteredCode.length() >= this.passCodeLength)
                return;

            this.cancelButton.setText(R.string.num_lockpad_delete_button);
            this.enteredCode = this.enteredCode + ((NumberImageView) view).getNumber();
            // The new digit's dot sits at index length-1, e.g. after the third digit child 2 fades
            // to filled over 100 ms.
            int enteredLength = this.enteredCode.length();
            ((TransitionDrawable) ((ImageView) this.passCodeContainer.getChildAt(enteredLength - 1)).getDrawable()).startTransition(100);
            // The check runs only at exactly passCodeLength digits, and the whole string must
            // equal savedCode.
            if (this.enteredCode.length() == this.passCodeLength) {
                if (this.enteredCode.equals(this.savedCode)) {
                    if (this.passCodeEventListener != null) {
                        // Without a listener a correct code does nothing here, and input stays
                        // enabled.
                        this.inputEnabled = false;
                        // The unlock waits 100 ms, the same length as the dot fade started above.
                        new Handler().postDelayed(new UnlockTask(this), 100L);
                    }
                } else {
                    if (this.passCodeEventListener != null) {
                        // The listener is cast to MService to reach its vibration fields, so a
                        // wrong code needs the listener to be an MService.
                        MService lockScreen = (MService) this.passCodeEventListener;
                        try {
                            if (lockScreen.vibrateEnabled) {
                                // Removing the pending task before posting it again leaves at most
                                // one queued vibration when wrong codes arrive quickly.
                                lockScreen.handler.removeCallbacks(lockScreen.vibrationTask);
                                lockScreen.handler.post(lockScreen.vibrationTask);
                            }
                        } catch (Exception ex) {
                        }
                    }

                    // Shake the dots and the lock icon sideways on a wrong code
                    BaseAdditiveAnimator animationBuilder = new AdditiveAnimator()
                            .targets(Arrays.asList(new View[]{this.passCodeContainer, this.lockIcon}), 0L);
                    // A -100 px move along X, shaped by shakeInterpolator, runs for 500 ms on both
                    // the dot row and the lock icon.
                    animationBuilder.animatePropertyBy(View.X, -100.0f, true);
                    AdditiveAnimator animationSet = (AdditiveAnimator) animationBuilder.setInterpolator(this.shakeInterpolator);
                    animationSet.setDuration(500L);
                    animationSet.getValueAnimator().addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The entry is cleared only when the shake ends, so the filled dots
                            // stay visible while they shake.
                            PassCodeScreen.this.enteredCode = "";

                            // Every dot is reset, not only the filled ones, which is harmless for
                            // dots that were never filled.
                            for (int index = 0; index < PassCodeScreen.this.passCodeLength; index++)
                                ((TransitionDrawable) ((ImageView) PassCodeScreen.this.passCodeContainer.getChildAt(index)).getDrawable()).resetTransition();
                            PassCodeScreen.this.cancelButton.setText(R.string.num_lockpad_cancel_button);
                            PassCodeScreen.this.inputEnabled = true;
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            // Input is locked from the start of the shake until onAnimationEnd
                            // turns it back on.
                            PassCodeScreen.this.inputEnabled = false;
                        }
                    });
                    animationSet.withLayer();
                    animationSet.start();
                }
            }
        } else if (view != null && view.getId() == R.id.delete_cancel && inputEnabled) {
            // With an empty entry the button acts as cancel: it drops the service's pendingIntent
            // and plays the exit fade instead of deleting.
            if (this.enteredCode.length() == 0) {
                if (this.passCodeEventListener != null)
                    ((MService) PassCodeScreen.this.passCodeEventListener).pendingIntent = null;
                this.startAnimation(exitAnimation);
                return;
            }
            // This removes only the last digit.
            this.enteredCode = this.enteredCode.substring(0, this.enteredCode.length() - 1);
            // The removed digit's dot is at the new length, e.g. going from 3 digits to 2 resets
            // child 2.
            int lastIndex = this.enteredCode.length();
            ((TransitionDrawable) ((ImageView) this.passCodeContainer.getChildAt(lastIndex)).getDrawable()).resetTransition();
            // When the entry becomes empty again, the label returns to cancel, matching the branch
            // above that treats an empty entry as cancel.
            if (this.enteredCode.length() == 0)
                this.cancelButton.setText(R.string.num_lockpad_cancel_button);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // Showing the pad runs a 500 ms fade from its current alpha to 1 and slides translationY
        // back to 0.
        super.onVisibilityChanged(changedView, visibility);
        // Any state but VISIBLE resets alpha to 0 so the next show fades
        // in again.
        if (visibility == View.VISIBLE)
            this.animate().alpha(1.0f).translationY(0.0f).setStartDelay(0L).setDuration(500L)
                    .setInterpolator(new DecelerateInterpolator()).start();
        else this.setAlpha(0.0f);
    }

    /**
     * Rebuilds the dot row for length digits and sets passCodeLength to match. It does not clear
     * enteredCode, so it is meant to be called before input starts.
     */
    public void setPassCodeItem(int length) {
        this.passCodeLength = length;
        if (this.passCodeContainer.getChildCount() > 0)
            this.passCodeContainer.removeAllViews();
        for (int index = 0; index < this.passCodeLength; index++) {
            ImageView imageView = new ImageView(this.context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.dotSize, this.dotSize);
            // Each dot except the last gets an end margin of dotSize. A row of n dots is therefore
            // (2n-1)·dotSize wide, e.g. four 46 px dots take 322 px.
            if (index < this.passCodeLength - 1) {
                params.setMarginEnd(this.dotSize);
            }
            imageView.setLayoutParams(params);
            // The resource must be a transition drawable, because onClick and the shake listener
            // cast every dot's drawable to TransitionDrawable.
            TransitionDrawable transitionDrawable = (TransitionDrawable) this.getResources()
                    .getDrawable(R.drawable.passcode_item_white, null);
            imageView.setImageDrawable(transitionDrawable);
            // With cross-fade on, the first layer fades out while the second fades in, so the
            // empty and filled images are not drawn over each other.
            transitionDrawable.setCrossFadeEnabled(true);
            this.passCodeContainer.addView(imageView);
        }
    }

    /**
     * Stored as given and compared with equals, so a code whose length differs from passCodeLength
     * can never match.
     */
    public void setPassCodeSaved(String passCode) {
        this.savedCode = passCode;
    }
}
