/*
 * Declares the title and description text views of an account-selection row, with no data or
 * binding logic of its own.
 */
package by.st.priormobile.items.payments;

import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;

public class PaymentSelectAccountItem extends BaseListItem {
    @BindView(R.id.ipsa_title)
    public TextView tvTitle;
    @BindView(R.id.ipsa_description)
    public TextView tvDescription;
}
