/*
 * A linear layout manager whose smooth scrolls move at a fixed pace of 230 milliseconds per inch
 * of screen, whatever the device's density.
 */
package com.selsalor.notification.lockscreen.utils;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Only the four-argument attribute constructor is declared; there is no plain Context
     * constructor.
     */
    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // Delegates to the layout manager, which returns the direction toward the
                    // target from the current first child and the orientation.
                    return SpeedyLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Milliseconds per pixel: 230 per inch divided by dots per inch, so at 460 dpi
                    // each pixel takes 0.5 ms and a 1000-pixel scroll takes about 500 ms.
                    return 230f / displayMetrics.densityDpi;
                }
            };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
