package common;

import android.view.MenuItem;
import android.view.View;

/**
 * Access to the action view of a menu item, such as a search field in the toolbar.
 */
public final class MenuItemHelper {

    private MenuItemHelper() {
    }

    /**
     * @return the item's action view, or null for a null item or one without an action view
     */
    public static View getActionView(MenuItem item) {
        return item == null ? null : item.getActionView();
    }
}
