/*
 * Filter row that shows a currency code and, when editable, lets the user pick another from a list
 * dialog. fillView saves the context and shows the stored code as it is. A click builds items from
 * the current code with CurrencyTypeItem.createItems. On a pick, it stores the new code, notifies
 * the listener and updates the label.
 */
package by.st.priormobile.items.history.filters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.R;
import by.st.priormobile.dialogs.SelectItemDialog;
import by.st.priormobile.items.history.CurrencyTypeItem;

import app.auth.ListItem;
import app.auth.BaseListItem;

import java.util.List;

public class CurrencyFilterItem extends BaseListItem {
    @BindView(R.id.ihcfrf_title) public TextView tvTitle;
    @BindView(R.id.ihcfrf_card_name) public TextView tvCardName;

    public String currencyCode;
    public Context context;
    public OnCurrencyChangedListener listener;
    public boolean editable;

    /**
     * With editable set to false, taps do nothing. listener may be null, but then every pick is
     * ignored.
     */
    public CurrencyFilterItem(String code, OnCurrencyChangedListener listener, boolean editable) {
        this.currencyCode = code;
        this.listener = listener;
        this.editable = editable;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_history_choose_form_range_filter;
    }

    @Override
    public void fillView(Context context, View itemView) {
        this.context = context;

        tvTitle.setText(R.string.checks_filter_currency);
        tvCardName.setText(currencyCode);
    }

    @OnClick(R.id.ihcf_root_layout)
    public void onCardLayoutClicked() {
        if (editable) {
            List<ListItem> items = CurrencyTypeItem.createItems(currencyCode);
            // Uses the context that fillView saved, so the row must be drawn before it can be
            // tapped.
            SelectItemDialog dialog = new SelectItemDialog(context, R.string.checks_filter_currency_choose, items, new SelectItemDialog.OnItemSelectedListener() {
                @Override
                public void onItemSelected(ListItem item) {
                    // Only a CurrencyTypeItem pick with a listener present changes currencyCode.
                    // The listener is told before the label is refreshed.
                    if (listener != null && item instanceof CurrencyTypeItem) {
                        currencyCode = ((CurrencyTypeItem) item).getCurrency();
                        listener.onCurrencyChanged(currencyCode);
                        tvCardName.setText(currencyCode);
                    }
                }
            });
            dialog.showDialog();
        }
    }

    public interface OnCurrencyChangedListener {
        void onCurrencyChanged(String code);
    }
}
