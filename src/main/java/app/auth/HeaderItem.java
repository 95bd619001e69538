package app.auth;

import android.content.Context;
import android.view.View;

import by.st.priormobile.R;

/**
 * Empty first row of a list that keeps the rows below it clear of the screen's top edge.
 */
public class HeaderItem extends BaseListItem {

    @Override
    public int getLayoutResId() {
        return R.layout.item_list_top_space;
    }

    public void bindView(Context context, View view) {
        // Nothing to show
    }
}
