/*
 * Declares a label, a content text and a divider view, each bound by id from the row, and nothing
 * beyond an empty constructor.
 */
package by.st.priormobile.items.common;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;

public class OneLineItem extends BaseListItem {

    public OneLineItem() {
    }

    @BindView(R.id.ieol_label)
    public TextView textLabel;

    @BindView(R.id.ieol_content)
    public TextView textContent;

    @BindView(R.id.ieol_divider)
    public View divider;

}
