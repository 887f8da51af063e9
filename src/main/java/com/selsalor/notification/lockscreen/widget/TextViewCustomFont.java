/*
 * Adds no code of its own. Inflation from XML calls this constructor, which hands the context and
 * attributes on to CustomTextView.
 */
package com.selsalor.notification.lockscreen.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text of the lock-screen status bar and passcode pad, in the app's font. The font is chosen as in
 * CustomTextView (attribute customFont, regular when unset).
 */
public class TextViewCustomFont extends CustomTextView {
    public TextViewCustomFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
