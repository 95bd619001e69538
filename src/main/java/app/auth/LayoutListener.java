/*
 * Callback contract with two hooks: layout completion and a single constraint widget update.
 */
package app.auth;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

public interface LayoutListener {
    void onLayoutComplete();
    void onWidgetUpdated(ConstraintWidget widget);
}
