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

    /**
     * Called by the adapter for each bind of a row view; rows that set up a new view once before filling
     * it (the home screen modules) take the call here.
     */
    default void bindRow(Context context, View view) {
        bind(context, view);
    }
}
