package com.google.android.gms.compat;

/**
 * Stand-in for ConstraintLayout's solver ConstraintWidget: the fields ConstraintSolverUtils reads
 * and writes (behaviours per axis, anchors with margin and solver variable, position and size).
 */
public class Widget {
    public enum SizeBehaviour { FIXED, WRAP_CONTENT, MATCH_CONSTRAINT, MATCH_PARENT }

    /** Stand-in for ConstraintAnchor. */
    public static class Anchor {
        public int margin;
        public Variable variable;
    }

    /** Stand-in for SolverVariable: a fixed value once an equality sets it. */
    public static class Variable {
        public int value;
    }

    public int horizontalResolution = -1;
    public int verticalResolution = -1;
    public SizeBehaviour[] dimensionBehaviours = {SizeBehaviour.FIXED, SizeBehaviour.FIXED};
    public final Anchor leftAnchor = new Anchor();
    public final Anchor rightAnchor = new Anchor();
    public final Anchor topAnchor = new Anchor();
    public final Anchor bottomAnchor = new Anchor();
    public final Anchor baselineAnchor = new Anchor();
    public int x;
    public int y;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public int baselineDistance;
    public int visibility;
}
