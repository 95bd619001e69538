/*
 * A section header row in the card history list that writes its stored header string into a single
 * text view when bound.
 */
package by.st.priormobile.items.history;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;

public class CardHistoryHeaderItem extends BaseListItem {
    @BindView(R.id.ichh_header)
    public TextView tvHeader;

    public String header;

    public CardHistoryHeaderItem(String header) {
        this.header = header;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_card_history_header;
    }

    @Override
    public void bindView(Context context, View view) {
        tvHeader.setText(header);
    }
}
