package app.auth;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.ArrayList;

/**
 * Snapshot of a widget's position, size and anchor connections.
 */
public class WidgetState {
    public ArrayList<AnchorState> children = new ArrayList<>();
    public int height;
    public int originX;
    public int originY;
    public int width;

    /**
     * Copies the given widget's four values into the fields, then keeps one AnchorState per anchor
     * from k(), in the same order.
     */
    public WidgetState(ConstraintWidget constraintWidget) {
        this.originX = constraintWidget.F();
        this.originY = constraintWidget.G();
        this.width = constraintWidget.C();
        this.height = constraintWidget.r();
        ArrayList<ConstraintAnchor> anchors = constraintWidget.k();
        int size = anchors.size();
        for (int i = 0; i < size; i++) {
            this.children.add(new AnchorState(anchors.get(i)));
        }
    }

    /**
     * Writes the four stored values back, then reconnects every stored anchor on the same widget.
     */
    public void applyTo(ConstraintWidget constraintWidget) {
        constraintWidget.y0(this.originX);
        constraintWidget.z0(this.originY);
        constraintWidget.u0(this.width);
        constraintWidget.Y(this.height);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).applyTo(constraintWidget);
        }
    }

    /**
     * Refreshes values in place. The number of children never changes here: anchors added to the
     * widget afterwards are not picked up.
     */
    public void updateFrom(ConstraintWidget constraintWidget) {
        this.originX = constraintWidget.F();
        this.originY = constraintWidget.G();
        this.width = constraintWidget.C();
        this.height = constraintWidget.r();
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).updateFrom(constraintWidget);
        }
    }

    public static class AnchorState {
        public ConstraintAnchor anchor;
        public int goneMargin;
        public int margin;
        public ConstraintAnchor.Strength strength;
        public ConstraintAnchor target;

        public AnchorState(ConstraintAnchor constraintAnchor) {
            this.anchor = constraintAnchor;
            this.target = constraintAnchor.i();
            this.margin = constraintAnchor.d();
            this.strength = constraintAnchor.h();
            this.goneMargin = constraintAnchor.c();
        }

        public void applyTo(ConstraintWidget constraintWidget) {
            constraintWidget.j(this.anchor.j()).b(this.target, this.margin, this.strength, this.goneMargin);
        }

        /**
         * Re-reads from the widget's anchor matching the stored one. If the lookup gives null,
         * resets to no target, zero margins and STRONG.
         */
        public void updateFrom(ConstraintWidget constraintWidget) {
            ConstraintAnchor anchor = constraintWidget.j(this.anchor.j());
            this.anchor = anchor;
            if (anchor != null) {
                this.target = anchor.i();
                this.margin = this.anchor.d();
                this.strength = this.anchor.h();
                this.goneMargin = this.anchor.c();
                return;
            }
            this.target = null;
            this.margin = 0;
            this.strength = ConstraintAnchor.Strength.STRONG;
            this.goneMargin = 0;
        }
    }
}
