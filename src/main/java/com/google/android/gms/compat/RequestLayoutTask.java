/*
 * Runnable that asks a ConstraintItemGroup for a fresh layout pass when it runs.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.widget.ConstraintItemGroup;

/**
 * Posted by ConstraintItemGroup below API 23: lays the row out again once it is in place.
 */
public class RequestLayoutTask implements Runnable {
    public final ConstraintItemGroup group;

    public RequestLayoutTask(ConstraintItemGroup group) {
        this.group = group;
    }

    @Override
    public void run() {
        // requestLayout only schedules measure and layout, which happen on a later frame.
        group.requestLayout();
    }
}
