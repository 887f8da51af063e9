/*
 * Picks a typeface for the text view from a font index attribute, loading the matching font file
 * from the app's assets each time a view is built.
 */
package com.selsalor.notification.lockscreen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lockscreen.notification.os15.R;

public class CustomTextView extends AppCompatTextView {
    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
            // Reads the first attribute of the CustomTextView styleable by index; an unset
            // attribute defaults to 0, the regular font.
            int font = a.getInt(0, 0);
            switch (font) {
                case 0:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SFRegular.otf"));

                    break;
                case 1:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SFProTextLight.otf"));

                    break;
                case 2:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SFProTextUltralight.otf"));

                    break;
                // Any other index, including negatives, gets the medium font.
                default:
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SFProTextMedium.otf"));
                    break;
            }
            // Releases the TypedArray, so it must not be read after this.
            a.recycle();
        } else {
            // Without attributes the view gets the same regular font as index 0.
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/SFRegular.otf"));
        }
    }
}
