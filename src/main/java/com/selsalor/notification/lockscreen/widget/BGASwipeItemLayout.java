/*
 * Keeps the top view's horizontal offset in topLeft, from 0 when closed down to minus the bottom
 * view's width when open, and lets ViewDragHelper move it. Touches go through
 * onInterceptTouchEvent and onTouchEvent into the helper, and drag positions come back in
 * onViewPositionChanged. After a release, computeScroll steps the settle frame by frame. Every
 * position change runs dispatchState, which maps topLeft to a Status and calls the delegate only
 * when that status changes. onLayout reapplies topLeft, because a layout pass puts the top view
 * back at its laid-out place.
 */
package com.selsalor.notification.lockscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A notification row that slides left to uncover its action buttons. The first child is the bottom
 * view (the buttons, laid out at the end), the second child the top view (the notification) that is
 * dragged over it. The delegate hears when the row starts to open, is open and is closed again.
 */
public class BGASwipeItemLayout extends FrameLayout {

    /** Opened: the buttons are uncovered; Closed: the top view covers them; Moving: in between. */
    public enum Status {
        Opened, Closed, Moving
    }

    /** Told about the row's state. */
    public interface Delegate {
        void onOpened(BGASwipeItemLayout swipeItemLayout);

        void onStartOpen(BGASwipeItemLayout swipeItemLayout);

        void onClosed(BGASwipeItemLayout swipeItemLayout);
    }

    /**
     * Release speed in pixels per second. A faster fling decides open or closed whatever the
     * position.
     */
    private static final int VELOCITY_THRESHOLD = 400;

    /** The last state the delegate was told of; set to Moving so the next settle is reported. */
    public Status status = Status.Closed;

    private final ViewDragHelper dragHelper;
    private Delegate delegate;
    private View topView;
    private View bottomView;
    private int topLeft;

    public BGASwipeItemLayout(Context context) {
        this(context, null);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Closes the row with a slide. */
    public void closeWithAnimation() {
        status = Status.Moving;
        // smoothSlideViewTo returns false when there is nothing to animate, such as a row already
        // at 0. jumpTo then still posts a dispatch, and because status is now Moving the delegate
        // hears onClosed.
        if (topView != null && dragHelper.smoothSlideViewTo(topView, 0, topView.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            jumpTo(0);
        }
    }

    /**
     * Puts the row at once into the given state: 1 open, any other value closed. The delegate hears
     * of it after the current call returns, so a caller may do this while walking its own list.
     */
    public void jumpTo(int open) {
        topLeft = open == 1 ? -getDragRange() : 0;
        if (topView != null) {
            // offsetLeftAndRight takes a delta, so the current left is subtracted: going from -50
            // to 0 moves the view by 50.
            topView.offsetLeftAndRight(topLeft - topView.getLeft());
        }
        post(this::dispatchState);
    }

    private int getDragRange() {
        // This is 0 until the bottom view exists and has a width, which keeps the row from
        // opening.
        return bottomView == null ? 0 : bottomView.getWidth();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 2) {
            throw new IllegalStateException("BGASwipeItemLayout needs a bottom view and a top view");
        }
        bottomView = getChildAt(0);
        topView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (topView != null) {
            // Clamps only the open side, for a bottom view that got narrower: topLeft -200 with a
            // new width of 150 becomes -150.
            topLeft = Math.max(topLeft, -getDragRange());
            topView.offsetLeftAndRight(topLeft - topView.getLeft());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Ending the gesture without intercepting lets a child still receive its up event, for
        // example to register a tap.
        if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL || ev.getActionMasked() == MotionEvent.ACTION_UP) {
            dragHelper.cancel();
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            // A sideways drag belongs to the row, not to the list that holds it.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void dispatchState() {
        Status state;
        if (topLeft == 0) {
            state = Status.Closed;
        } else if (topLeft == -getDragRange()) {
            state = Status.Opened;
        } else {
            state = Status.Moving;
        }
        // Repeated positions within one state, such as each step of a drag, produce a single
        // callback.
        if (state == status) {
            return;
        }
        Status before = status;
        status = state;
        if (delegate == null) {
            return;
        }
        if (state == Status.Opened) {
            delegate.onOpened(this);
        } else if (state == Status.Closed) {
            delegate.onClosed(this);
        } else if (before == Status.Closed) {
            delegate.onStartOpen(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == topView;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return getDragRange();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // With a range of 200, left -250 becomes -200 and left 30 becomes 0. The top view
            // therefore only moves left, and never past the buttons.
            return Math.max(-getDragRange(), Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            topLeft = left;
            dispatchState();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // With range 200 and a slow release, being past the halfway mark of -100 opens the
            // row: -120 opens and -80 closes. A fling left faster than 400 px/s opens it even at
            // -10, and a fling right faster than 400 px/s closes it even at -190.
            boolean open = xvel < -VELOCITY_THRESHOLD || (xvel <= VELOCITY_THRESHOLD && topLeft < -getDragRange() / 2);
            dragHelper.settleCapturedViewAt(open ? -getDragRange() : 0, releasedChild.getTop());
            ViewCompat.postInvalidateOnAnimation(BGASwipeItemLayout.this);
        }
    }
}
