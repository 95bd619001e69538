/*
 * Filter row for the payment account. It shows a fixed title and the current account name, and a
 * tap opens a dialog of names. Selecting a ServiceNameItem stores its name, reports it to the
 * PaymentAccountListener and puts it in the label. The selection list reuses the ServiceNameItem
 * type.
 */
package by.st.priormobile.items.history.filters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.R;
import by.st.priormobile.dialogs.SelectItemDialog;
import by.st.priormobile.items.history.ServiceNameItem;

import app.auth.BaseListItem;
import app.auth.ListItem;

import java.util.ArrayList;
import java.util.List;

public class PaymentAccountFilterItem extends BaseListItem {
    @BindView(R.id.ihcfrf_title)
    TextView tvTitle;
    @BindView(R.id.ihcfrf_card_name)
    TextView tvCardName;
    /**
     * Full list of names offered for selection; it is handed to a ServiceNameItem constructor
     * before each dialog is built.
     */
    private ArrayList<String> accountNames;
    private PaymentAccountListener listener;
    private String accountName;
    /**
     * Set in bind; the dialog needs it, so bind must run before the row can be tapped.
     */
    private Context context;

    public PaymentAccountFilterItem(String accountName, ArrayList<String> accountNames, PaymentAccountListener listener) {
        this.accountName = accountName;
        this.accountNames = accountNames;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_history_choose_form_range_filter;
    }


    @Override
    public void bind(Context context, View convertView) {
        this.context = context;
        tvTitle.setText(R.string.checks_filter_payment_account);
        tvCardName.setText(accountName);
    }

    @OnClick(R.id.ihcf_root_layout)
    public void onCardLayoutClicked() {
        // The names list goes to the ServiceNameItem constructor just before the static
        // createItems call, which itself receives only the current name.
        new ServiceNameItem(accountNames);
        List<ListItem> items = ServiceNameItem.createItems(accountName);
        SelectItemDialog dialog = new SelectItemDialog(context, R.string.checks_filter_payment_account_choose, items, new SelectItemDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(ListItem item) {
                // Only a ServiceNameItem choice with a listener present changes the stored name;
                // any other choice is ignored.
                if (listener != null && item instanceof ServiceNameItem) {
                    accountName = ((ServiceNameItem) item).getName();
                    listener.onAccountChanged(accountName);
                    tvCardName.setText(accountName);
                }
            }
        });
        dialog.show();

    }


    public interface PaymentAccountListener {
        void onAccountChanged(String accountName);
    }
}
