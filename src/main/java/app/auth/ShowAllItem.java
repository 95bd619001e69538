package app.auth;

import by.st.priormobile.R;

/**
 * Last row of a shortened list that opens the whole list.
 */
public class ShowAllItem extends BaseListItem {

    @Override
    public int getLayoutResId() {
        return R.layout.item_show_all;
    }
}
