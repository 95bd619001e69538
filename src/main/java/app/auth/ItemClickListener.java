package app.auth;

/**
 * Receives taps on list rows.
 */
public interface ItemClickListener {

    void onItemClick(ListItem item);
}
