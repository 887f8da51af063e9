/*
 * Draws a white three-quarter ring rotated by angle about the view's centre, and ties the spin to
 * the view's life. Attach, detach and visibility callbacks all go through updateSpinning, which
 * posts the SpinAnimator runnable once the view is both attached and shown, and removes it when it
 * stops being so. isSpinning records whether the runnable is posted, so repeated callbacks never
 * queue a second one.
 */
package com.selsalor.notification.lockscreen.wallpaper.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.gms.compat.SpinAnimator;

/**
 * Loading spinner: an open ring turned 30 degrees every frameDelay ms by SpinAnimator while the
 * view is attached and shown.
 */
public class SpinView extends View {
    public float angle;
    public boolean isSpinning;
    /**
     * Integer division: 1000 / 12 is 83 ms, about twelve frames a second.
     */
    public long frameDelay = 1000 / 12;

    private final SpinAnimator animator = new SpinAnimator(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public SpinView(Context context) {
        this(context, null);
    }

    public SpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFFFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        paint.setStrokeWidth(stroke);
        // Insetting by a whole stroke keeps the ring inside the view, because half of the stroke
        // falls outside the oval. A 48 px view gets stroke 4.8 and bounds 4.8 to 43.2, so the
        // drawn ring spans 2.4 to 45.6.
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.save();
        canvas.rotate(angle, getWidth() / 2f, getHeight() / 2f);
        canvas.drawArc(bounds, 0, 270, false, paint);
        canvas.restore();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateSpinning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateSpinning();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateSpinning();
    }

    /** Spins only while attached and shown; starting posts the first frame. */
    private void updateSpinning() {
        // isShown also needs every ancestor to be visible, so hiding a parent stops the spin as
        // well.
        boolean spin = isAttachedToWindow() && isShown();
        if (spin && !isSpinning) {
            isSpinning = true;
            post(animator);
        } else if (!spin && isSpinning) {
            isSpinning = false;
            removeCallbacks(animator);
        }
    }
}
