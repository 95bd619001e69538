package app.auth;

/**
 * List row whose layout contains a swipe layout that reveals actions.
 */
public interface SwipeableListItem extends ListItem {

    /**
     * @return id of the swipe layout inside the row at this position
     */
    int getSwipeViewId(int position);
}
