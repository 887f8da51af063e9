package com.warkiz.widget;

/**
 * Stand-in for com.warkiz.widget.OnSeekChangeListener (2.x; not served).
 */
public interface OnSeekChangeListener {
    /**
     * The library's interface also has onStartTrackingTouch and onStopTrackingTouch.
     */
    void onSeeking(SeekParams seekParams);
}
