package app.auth;

/**
 * Row of a list whose rows the user reorders by dragging a handle; the row names the handle's view
 * and knows the position the adapter last showed it at.
 */
public abstract class BaseDraggableItem extends BaseListItem implements IndexedItem {

    private int position = -1;

    /** @return id of the view that starts the drag when touched; 0 when the row cannot be dragged */
    public abstract int getDragViewId();

    @Override
    public int getPosition() {
        return position;
    }

    void setPosition(int position) {
        this.position = position;
    }
}
