/*
 * Turns saved auto-payment beans into list rows and fills each row's icon, name and optional
 * account line from its bean. toItems wraps each bean in its own item and keeps the input order.
 * bindView then reads the bean every time the row is bound, using the icon, name and account views
 * bound from the item_fast_payment layout.
 */
package by.st.priormobile.items.autopayment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean;

import app.auth.BaseListItem;
import app.auth.CardTypeChecker;
import app.auth.ListItem;

import java.util.ArrayList;
import java.util.List;

public class FastAutoPaymentItem extends BaseListItem {

    @BindView(R.id.ifp_icon)
    public ImageView icon;
    @BindView(R.id.ifp_name)
    public TextView name;
    @BindView(R.id.ifp_account)
    public TextView account;

    public AutoSavePaymentBean paymentBean;

    /**
     * The list is presized to the input size. A null list throws on size(), and an empty one gives
     * an empty result.
     */
    public static List<ListItem> toItems(List<AutoSavePaymentBean> payms) {
        List<ListItem> result = new ArrayList<>(payms.size());
        for (AutoSavePaymentBean item : payms)
            result.add(new FastAutoPaymentItem(item));
        return result;
    }

    public FastAutoPaymentItem(AutoSavePaymentBean paymentBean) {
        this.paymentBean = paymentBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_fast_payment;
    }

    @Override
    public void bindView(Context context, View view) {
        // isCardTransfer on the payment kind picks the card-transfer icon; any other kind gets the
        // default payment icon.
        int iconRes = CardTypeChecker.isCardTransfer(paymentBean.getPaymentKind()) ?
                R.drawable.ic_transfer_card :
                R.drawable.ic_payment_default;
        icon.setImageResource(iconRes);
        // When an account is present, the name is limited to two lines and the account line is
        // shown. Without one, the account view is removed from the layout (GONE) and the name may
        // use three lines.
        if (!TextUtils.isEmpty(paymentBean.getPaymentAccount())) {
            name.setMaxLines(2);
            account.setText(paymentBean.getPaymentAccount());
            account.setVisibility(View.VISIBLE);
        } else {
            name.setMaxLines(3);
            account.setVisibility(View.GONE);
        }
        name.setText(paymentBean.getName());
    }

    public AutoSavePaymentBean getPaymentBean() {
        return paymentBean;
    }

}
