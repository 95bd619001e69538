/*
 * Declares the label and check view fields of a list row, which its binding class fills by id;
 * nothing here sets them.
 */
package by.st.priormobile.items.history;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;

public class PaymentAccountItem extends BaseListItem {

    @BindView(R.id.ic_card_name)
    public TextView isoName;

    @BindView(R.id.ic_checked_item)
    public View checkView;
}
