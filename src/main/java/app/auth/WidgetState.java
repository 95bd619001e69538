/*
 * Saves a ConstraintWidget's position, size and anchor connections, and can write them back or
 * refresh them. The constructor records one AnchorState per anchor the widget has at that moment.
 * updateFrom refreshes only those recorded anchors, never adding new ones. applyTo sets position
 * and size first, then reconnects each recorded anchor on the target widget. Anchors are looked up
 * by type, so a state can be applied to any widget that has anchors of those types.
 */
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

    public WidgetState(ConstraintWidget constraintWidget) {
        this.originX = constraintWidget.getX();
        this.originY = constraintWidget.getY();
        this.width = constraintWidget.getWidth();
        this.height = constraintWidget.getHeight();
        ArrayList<ConstraintAnchor> anchors = constraintWidget.getAnchors();
        int size = anchors.size();
        for (int i = 0; i < size; i++) {
            // Anchor states keep the widget's anchor order, and applyTo and updateFrom go through
            // them in that same order.
            this.children.add(new AnchorState(anchors.get(i)));
        }
    }

    public void applyTo(ConstraintWidget constraintWidget) {
        constraintWidget.setX(this.originX);
        constraintWidget.setY(this.originY);
        constraintWidget.setWidth(this.width);
        constraintWidget.setHeight(this.height);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).applyTo(constraintWidget);
        }
    }

    public void updateFrom(ConstraintWidget constraintWidget) {
        this.originX = constraintWidget.getX();
        this.originY = constraintWidget.getY();
        this.width = constraintWidget.getWidth();
        this.height = constraintWidget.getHeight();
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
            this.target = constraintAnchor.getTarget();
            this.margin = constraintAnchor.getMargin();
            this.strength = constraintAnchor.getStrength();
            // The value from getConnectionCreator is stored here and passed back as the last
            // connect argument in applyTo.
            this.goneMargin = constraintAnchor.getConnectionCreator();
        }

        public void applyTo(ConstraintWidget constraintWidget) {
            // Looks up the anchor of the same type on the given widget and connects it to the
            // saved target with the saved margin, strength and last value.
            constraintWidget.getAnchor(this.anchor.getType()).connect(this.target, this.margin, this.strength, this.goneMargin);
        }

        public void updateFrom(ConstraintWidget constraintWidget) {
            // The stored anchor is replaced by the widget's anchor of the same type. When the
            // widget has none, the state resets to no target, margin 0, STRONG strength and 0.
            ConstraintAnchor anchor = constraintWidget.getAnchor(this.anchor.getType());
            this.anchor = anchor;
            if (anchor != null) {
                this.target = anchor.getTarget();
                this.margin = this.anchor.getMargin();
                this.strength = this.anchor.getStrength();
                this.goneMargin = this.anchor.getConnectionCreator();
                return;
            }
            this.target = null;
            this.margin = 0;
            this.strength = ConstraintAnchor.Strength.STRONG;
            this.goneMargin = 0;
        }
    }
}
