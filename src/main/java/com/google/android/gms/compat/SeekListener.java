/*
 * Narrows the seek bar listener to a single progress callback by forwarding onSeeking's progress.
 */
package com.google.android.gms.compat;

import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * An IndicatorSeekBar listener that only hears the new progress.
 */
public interface SeekListener extends OnSeekChangeListener {
    void onProgressChanged(int progress);

    @Override
    default void onSeeking(SeekParams seekParams) {
        onProgressChanged(seekParams.progress);
    }
}
