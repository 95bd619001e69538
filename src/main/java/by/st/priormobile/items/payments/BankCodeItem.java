/*
 * Shows one bank code record as a list row: fromBeans wraps each bean in an item, and bindView
 * copies the bank name, BIC/SWIFT code and unur value into the three text views of item_bank_code.
 */
package by.st.priormobile.items.payments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.beans.payment.free.BankCodeBean;

import app.auth.BaseListItem;
import app.auth.ListItem;

import java.util.ArrayList;
import java.util.List;

public class BankCodeItem extends BaseListItem {
    public BankCodeBean bean;

    @BindView(R.id.ibc_name)
    public TextView tvName;
    @BindView(R.id.ibc_bic)
    public TextView tvBic;
    @BindView(R.id.ibc_unur)
    public TextView tvUnur;

    public BankCodeItem(BankCodeBean bean) {
        this.bean = bean;
    }

    /**
     * Returns an empty, mutable list for null or empty input, so callers never get null; otherwise
     * one item per bean, in input order.
     */
    public static List<ListItem> fromBeans(List<BankCodeBean> beans) {
        List<ListItem> items = new ArrayList<>();

        if (beans == null) {
            return items;
        }

        if (beans.isEmpty()) {
            return items;
        }

        for (BankCodeBean bean : beans) {
            items.add(new BankCodeItem(bean));
        }

        return items;
    }

    @Override
    public void bindView(Context context, View view) {
        tvName.setText(bean.getBankName());
        tvBic.setText(bean.getBicSwift());
        tvUnur.setText(bean.getUnur());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bank_code;
    }

    public BankCodeBean getBean() {
        return bean;
    }
}
