package app.auth;

import android.content.Context;
import android.view.View;

/**
 * Row of a list shown by {@link CurrencyCashAdapter}: its layout and how it fills the inflated view.
 */
public interface ListItem {

    /**
     * @return layout resource of the row; also used as the row's view type
     */
    int getLayoutId();

    /**
     * Fills the row's view with the item's data.
     */
    void bind(Context context, View view);
}
