package com.warkiz.widget;

/**
 * Stand-in for com.warkiz.widget.SeekParams (2.x; not served): the bar, its progress and whether
 * the user moved it.
 */
public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public final int progress;
    public final boolean fromUser;

    public SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
