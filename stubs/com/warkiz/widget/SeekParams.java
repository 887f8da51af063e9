package com.warkiz.widget;

/**
 * Stand-in for com.warkiz.widget.SeekParams (2.x; not served): the bar's progress.
 */
public class SeekParams {
    /**
     * The library's SeekParams also carries progressFloat, fromUser and more.
     */
    public final int progress;

    public SeekParams(int progress) {
        this.progress = progress;
    }
}
