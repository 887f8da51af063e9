/*
 * Adds no code: the two-argument constructor, used for XML inflation, passes the attributes
 * straight to CustomTextView.
 */
package com.selsalor.notification.lockscreen.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The passcode pad's title text, in the app's iOS-like font, chosen as in CustomTextView.
 */
public class IphoneTextView extends CustomTextView {
    public IphoneTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
