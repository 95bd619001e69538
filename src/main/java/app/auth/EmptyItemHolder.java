/*
 * List item that inflates the empty-element layout and binds nothing, since it carries no data.
 */
package app.auth;

import android.content.Context;
import android.view.View;

import by.st.priormobile.R;

public class EmptyItemHolder extends BaseListItem {

    @Override
    public int getLayoutId() {
        return R.layout.item_element_empty;
    }

    @Override
    public void bindView(Context context, View view) {
    }
}
