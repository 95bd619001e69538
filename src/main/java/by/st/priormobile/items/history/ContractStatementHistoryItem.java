/*
 * Declares the icon, amount and date view fields of a history row, which its binding class fills
 * by id; nothing here reads or sets them.
 */
package by.st.priormobile.items.history;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import common.BaseHistoryItem;

public class ContractStatementHistoryItem extends BaseHistoryItem {

    @BindView(R.id.icoh_icon)
    public ImageView ivIcon;

    @BindView(R.id.icoh_amount)
    public TextView amount;

    @BindView(R.id.icoh_date)
    public TextView date;
}
