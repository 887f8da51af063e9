/*
 * Draws a number, with an optional smaller caption below it, centred over an image view, and
 * scales the view in when shown and to zero when hidden. The number, caption, colour and
 * animate-on-visible flag come from XML attributes. With the flag on, onVisibilityChanged picks a
 * start delay from the digit so digits in the same row of three start together; with it off, the
 * view starts at zero scale and only animateIn or animateOut move it.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.lockscreen.notification.os15.R;

public class NumberImageView extends AppCompatImageView {
    public Paint paint;
    public String number = "";
    public String subText = "";
    public boolean animateOnVisible = true;
    public int viewWidth = 0;
    public int viewHeight;
    public Rect textBounds = new Rect();

    public NumberImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        int color = 0xffffffff;
        if (attrs != null) {
            // Attributes are read by index: 0 number, 1 animate flag, 2 colour (white if absent),
            // 3 caption; a missing string gives null, which onDraw skips.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumberImageView);
            number = a.getString(0);
            subText = a.getString(3);
            color = a.getColor(2, 0xffffffff);
            animateOnVisible = a.getBoolean(1, true);
            a.recycle();
        }

        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/SFRegular.otf");

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.CENTER);

        // Without the flag the view starts shrunk to nothing and stays so until animateIn is
        // called.
        if (!animateOnVisible) {
            setScaleX(0);
            setScaleY(0);
        }
    }

    public void animateOut() {
        // Shrinks to zero in 136 ms with no delay, speeding up as it goes.
        animate().scaleX(0.0f).scaleY(0.0f)
                .setDuration(136).setStartDelay(0).setInterpolator(new AccelerateInterpolator()).start();
    }

    public final void animateIn(int startDelay) {
        // Grows to full size in 333 ms after the given delay, slowing at the end.
        animate().scaleX(1.0f).scaleY(1.0f)
                .setDuration(333).setStartDelay(startDelay).setInterpolator(new DecelerateInterpolator()).start();
    }

    public String getNumber() {
        return number;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewWidth = getWidth();
        viewHeight = getHeight();
        final int centerX = viewWidth / 2;

        if (number != null) {
            // Digits are 55% of the height; at height 100 the size is 55, and if the measured
            // glyph is 40 tall, 0 gets baseline 100 - (100 - 40) / 2 = 70 and is centred, while
            // other digits get 100 / 5 + 40 = 60, leaving room for the caption.
            paint.setTextSize((float) (viewHeight * 0.55));
            paint.getTextBounds(number, 0, number.length(), textBounds);
            final int textHeight = textBounds.height();
            if (number.equals("0")) {
                canvas.drawText(number,
                        centerX, viewHeight - (viewHeight - textHeight) / 2, paint);
            } else {
                canvas.drawText(number,
                        centerX, viewHeight / 5 + textHeight, paint);
            }
        }

        if (subText != null && !subText.isEmpty()) {
            textBounds.setEmpty();
            // The caption is one eighth of the height with its baseline at four fifths, e.g. size
            // 12.5 at y 80 for height 100.
            paint.setTextSize(viewHeight / 8f);
            paint.getTextBounds(subText, 0, subText.length(), textBounds);
            canvas.drawText(subText,
                    centerX, viewHeight * 4 / 5f, paint);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Android also calls this when an ancestor's visibility changes, so the view animates in
        // again when its container is shown.
        if (animateOnVisible) {
            if (visibility == View.VISIBLE) {
                // Delays go in rows of three: 0 starts at 100 ms, 7–9 at 220, 4–6 at 330, 1–3 at
                // 440. Any other number, or no number at all, returns without animating.
                int startDelay;
                try {
                    startDelay = Integer.parseInt(number);
                } catch (NumberFormatException e) {
                    return;
                }
                switch (startDelay) {
                    case 0:
                        startDelay = 100;
                        break;
                    case 7:
                    case 8:
                    case 9:
                        startDelay = 220;
                        break;
                    case 4:
                    case 5:
                    case 6:
                        startDelay = 330;
                        break;
                    case 1:
                    case 2:
                    case 3:
                        startDelay = 440;
                        break;
                    default:
                        return;
                }

                // The chosen delay only postpones the start; the grow itself always takes 333 ms.
                animateIn(startDelay);

            } else {
                // Hiding resets the scale to zero so the next show animates from nothing.
                setScaleX(0);
                setScaleY(0);
            }
        }
    }
}
