/*
 * dispatchTouchEvent resets the running distance at each ACTION_DOWN. overScrollBy adds to it
 * while a finger drags past the end, and overScrollHandled latches the listener's answer.
 */
package com.selsalor.notification.lockscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view of the lock-screen content that reports how far a drag pulls the content up past its
 * end. Each touch gesture starts again from 0, and once the listener has handled a pull it hears
 * no more of that gesture.
 */
public class CustomizeScrollView extends ScrollView {

    public interface OnOverScrollListener {
        /** Returns true when the pull has been acted on. */
        boolean onOverScroll(int distance);
    }

    public OnOverScrollListener overScrollListener;
    public int overScrollDistance;
    public boolean overScrollHandled;

    public CustomizeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnOverScrollListener(OnOverScrollListener listener) {
        overScrollListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            overScrollDistance = 0;
            overScrollHandled = false;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // A positive deltaY drags the content up; only the part beyond the end of the range counts.
        int beyondEnd = scrollY + deltaY - Math.max(scrollY, scrollRangeY);
        // isTouchEvent leaves out flings, and a negative deltaY (a pull down at the top) is
        // ignored.
        if (isTouchEvent && deltaY > 0 && beyondEnd > 0) {
            overScrollDistance += beyondEnd;
            if (!overScrollHandled && overScrollListener != null) {
                // The listener gets the running total at each step until it first returns true.
                overScrollHandled = overScrollListener.onOverScroll(overScrollDistance);
            }
        }
        // The scroll itself is left to ScrollView unchanged.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, maxOverScrollY, isTouchEvent);
    }
}
