package com.google.android.gms.compat;

/**
 * Stand-in for ConstraintLayout's solver LinearSystem: one variable per anchor, and equalities that
 * fix a variable's value.
 */
public class EquationSystem {
    public Widget.Variable createVariable(Widget.Anchor anchor) {
        if (anchor.variable == null) {
            anchor.variable = new Widget.Variable();
        }
        return anchor.variable;
    }

    public void addEquality(Widget.Variable variable, int value) {
        variable.value = value;
    }
}
