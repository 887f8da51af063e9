/*
 * Hands press and release to the ActionViewAnimator and leaves click detection to the superclass.
 */
package com.selsalor.notification.lockscreen.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.compat.ActionViewAnimator;

/**
 * Image button that plays its custom press animation on touch and still delivers clicks and long
 * clicks.
 */
public class ImageViewClickAnimation extends AppCompatImageView {
    public ActionViewAnimator customAnimator;

    public ImageViewClickAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustomAnimator(ActionViewAnimator customAnimator) {
        this.customAnimator = customAnimator;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no animator set, or when the view is disabled, touches pass through with no
        // animation.
        if (customAnimator != null && isEnabled()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    customAnimator.animatePress(this, true);
                    break;
                case MotionEvent.ACTION_UP:
                // Cancel also releases, so a gesture taken over by a parent does not leave the
                // view pressed.
                case MotionEvent.ACTION_CANCEL:
                    customAnimator.animatePress(this, false);
                    break;
                default:
                    break;
            }
        }
        // Returning the superclass result keeps click and long-click handling and the pressed
        // state intact.
        return super.onTouchEvent(event);
    }
}
