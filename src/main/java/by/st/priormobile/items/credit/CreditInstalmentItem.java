/*
 * Shows one credit instalment as a list row: the item holds the Instalment and binds its sum,
 * percent and transh id into the item_instalment layout. The three TextView fields are assigned by
 * CreditInstalmentItem_ViewBinding, which must run before bindView or the fields are still null.
 */
package by.st.priormobile.items.credit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.AmountFormatter;
import app.auth.Instalment;
import app.auth.BaseListItem;

public class CreditInstalmentItem extends BaseListItem {
    public Instalment instalment;

    public CreditInstalmentItem(Instalment instalment) {
        this.instalment = instalment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_instalment;
    }

    @Override
    public void bindView(Context context, View view) {
        sum.setText(instalment.getSum());
        // The format string adds a space and a literal percent sign after the amount, so if
        // AmountFormatter returns "12.5" the view shows "12.5 %".
        percent.setText(String.format("%s %%", AmountFormatter.format(instalment.getPercent(), 10, 0)));
        text.setText(instalment.getTranshId());
    }

    @BindView(R.id.ii_sum)
    public TextView sum;
    @BindView(R.id.ii_percent)
    public TextView percent;
    @BindView(R.id.ii_transh_id)
    public TextView text;
}
