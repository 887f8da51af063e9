package com.google.android.gms.compat;

/**
 * Stand-in for ConstraintLayout's solver ConstraintWidgetContainer: a widget holding others.
 */
public class WidgetContainer extends Widget {
    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
