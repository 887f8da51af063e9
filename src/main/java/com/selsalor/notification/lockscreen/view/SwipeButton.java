/*
 * Draws one translucent white rounded bar near the bottom of the view, sized as fractions of the
 * view's width and height. onLayout caches the size that onDraw reads.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SwipeButton extends View {
    public int viewHeight;
    public int viewWidth;
    public Paint paint;

    public SwipeButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint = new Paint(1);
        this.paint.setAntiAlias(true);
        this.paint.setColor(Color.parseColor("#E6FFFFFF"));
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bar spans 2/15 to 13/15 of the width and 12/15 to 13/15 of the height. For a 150×60
        // view that is x 20–130 and y 48–52, with a corner radius of 30, which fully rounds the
        // thin ends.
        float x1 = this.viewWidth * 2 / 15.0f;
        float y1 = this.viewHeight * 12 / 15.0f;
        float x2 = this.viewWidth * 13 / 15.0f;
        float y2 = this.viewHeight * 13 / 15.0f;
        float rx = this.viewHeight / 2.0f;
        canvas.drawRoundRect(x1, y1, x2, y2, rx, rx, this.paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Until the first layout both sizes are 0, so onDraw draws an empty rect.
        this.viewWidth = this.getWidth();
        this.viewHeight = this.getHeight();
    }
}
