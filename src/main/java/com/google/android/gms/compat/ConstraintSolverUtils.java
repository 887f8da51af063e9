/*
 * Pins a child widget to its parent's edges in a linear equation system when the child is set to
 * match the parent, and also gives a bitmask test. For each axis, the child's anchors get solver
 * variables fixed by equalities to positions derived from the margins. The child's cached position
 * and size are then written to match those positions.
 */
package com.google.android.gms.compat;

public class ConstraintSolverUtils {
    public static boolean FLAGS[] = new boolean[3];

    /**
     * Index 0 of dimensionBehaviours is the horizontal axis and index 1 the vertical; each axis is
     * handled on its own, so a child can be pinned on one axis only.
     */
    public static void applyMatchParentConstraints(WidgetContainer parent, EquationSystem linearSystem, Widget child) {
        int left;
        int top;
        int width;
        Widget.SizeBehaviour matchParent = Widget.SizeBehaviour.MATCH_PARENT;
        // Both resolutions start at -1 and become 2 only for an axis pinned below, so callers can
        // tell which axes this call settled.
        child.horizontalResolution = -1;
        child.verticalResolution = -1;
        if (parent.dimensionBehaviours[0] != Widget.SizeBehaviour.WRAP_CONTENT && child.dimensionBehaviours[0] == matchParent) {
            left = child.leftAnchor.margin;
            // Right edge is parent width minus right margin; for example, width 300 with margins
            // 10 and 20 gives left 10, right 280 and child width 270.
            width = parent.getWidth() - child.rightAnchor.margin;
            child.leftAnchor.variable = linearSystem.createVariable(child.leftAnchor);
            child.rightAnchor.variable = linearSystem.createVariable(child.rightAnchor);
            linearSystem.addEquality(child.leftAnchor.variable, left);
            linearSystem.addEquality(child.rightAnchor.variable, width);
            child.horizontalResolution = 2;
            child.x = left;
            child.width = width - left;
            // The clamp changes only the stored width; the right-edge equality added above still
            // uses the unclamped value.
            if (child.width < child.minWidth) {
                child.width = child.minWidth;
            }
        }
        if (parent.dimensionBehaviours[1] != Widget.SizeBehaviour.WRAP_CONTENT && child.dimensionBehaviours[1] == matchParent) {
            // On this axis, left holds the top edge and top holds the bottom edge.
            left = child.topAnchor.margin;
            top = parent.getHeight() - child.bottomAnchor.margin;
            child.topAnchor.variable = linearSystem.createVariable(child.topAnchor);
            child.bottomAnchor.variable = linearSystem.createVariable(child.bottomAnchor);
            linearSystem.addEquality(child.topAnchor.variable, left);
            linearSystem.addEquality(child.bottomAnchor.variable, top);
            // A baseline variable is added only when the baseline distance is positive or
            // visibility is 8, and it is fixed at the top edge plus that distance.
            if (child.baselineDistance > 0 || child.visibility == 8) {
                child.baselineAnchor.variable = linearSystem.createVariable(child.baselineAnchor);
                linearSystem.addEquality(child.baselineAnchor.variable, child.baselineDistance + left);
            }
            child.verticalResolution = 2;
            child.y = left;
            child.height = top - left;
            if (child.height < child.minHeight) {
                child.height = child.minHeight;
            }
        }
    }

    /**
     * True only when every bit of mask is set in flags: flags 6 with mask 2 gives true and with
     * mask 3 gives false; a mask of 0 always gives true.
     */
    public static final boolean hasFlag(int flags, int mask) {
        return (flags & mask) == mask;
    }
}
