/*
 * Holds one boolean, opened, and paints it as a rounded track in the on or off colour with a white
 * thumb at the matching end. An ACTION_UP runs performClick, which flips the state and notifies
 * listeners, while setOpened just stores it and redraws.
 */
package com.selsalor.notification.lockscreen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * iOS-style on/off switch. A tap flips the state first, then tells the state listener, then runs
 * the click listener, so both see the new state through isOpened(). setOpened only sets the state
 * and tells no listener.
 */
public class SwitchButton extends View {

    public interface OnStateChangedListener {
        void toggleToOn(SwitchButton view);

        void toggleToOff(SwitchButton view);
    }

    private static final int COLOR_ON = 0xFF4CD964;
    private static final int COLOR_OFF = 0xFFE5E5E5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean opened;
    private OnStateChangedListener onStateChangedListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch consumes nothing, so its events go back to the parent.
        if (!isEnabled()) return false;
        // Any up event counts as a tap, wherever the finger ended.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        setOpened(!opened);
        if (onStateChangedListener != null) {
            if (opened) onStateChangedListener.toggleToOn(this);
            else onStateChangedListener.toggleToOff(this);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 51 by 31 dp, which is 102 by 62 px at density 2. resolveSize uses an
        // exact spec as given and caps the default by an at-most spec.
        int width = resolveSize((int) (51 * density), widthMeasureSpec);
        int height = resolveSize((int) (31 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height, so the track's ends are semicircles and the thumb fits exactly between
        // top and bottom.
        float r = h / 2f;
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // Thumb centre: at w 102 and h 62 it is 31 when off and 71 when on.
        float cx = opened ? w - r : r;
        // Shrinking the radius by 2 dp leaves a track-coloured rim around the thumb: 31 - 4 = 27
        // px at density 2.
        canvas.drawCircle(cx, r, r - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
