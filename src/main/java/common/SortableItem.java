package common;

import app.auth.ListItem;

/**
 * A list row the user can move to another place by dragging it (see {@link CardSortAdapter}).
 */
public interface SortableItem extends ListItem {
}
