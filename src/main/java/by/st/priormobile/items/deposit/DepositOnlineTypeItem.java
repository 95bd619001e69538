/*
 * Shows the name of one DepositOnlineTypeBean in a list row and returns that bean from
 * getTypeBean.
 */
package by.st.priormobile.items.deposit;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.beans.deposit.DepositOnlineTypeBean;

import app.auth.BaseListItem;

public class DepositOnlineTypeItem extends BaseListItem {

    @BindView(R.id.idot_name) public TextView name;

    public DepositOnlineTypeBean typeBean;

    public DepositOnlineTypeItem(DepositOnlineTypeBean typeBean){
        this.typeBean = typeBean;
    }

    @Override
    public void bind(Context context, View view) {
        // The binding class sets name before bind runs. The bean's name is written unchanged.
        name.setText(typeBean.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_deposit_online_type;
    }

    public DepositOnlineTypeBean getTypeBean() {
        return typeBean;
    }

}
