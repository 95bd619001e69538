/*
 * Shows a loyalty-program entry as a row of the shared item_crm_menu layout: a title, plus
 * description and status lines that appear only when they are non-empty. createItems builds the
 * rows from a list, and getBean returns the bean behind a row.
 */
package by.st.priormobile.items.crm.forms;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.beans.crm.loyalty_program.CrmItemBean;

import app.auth.ListItem;
import app.auth.BaseListItem;

import java.util.ArrayList;
import java.util.List;

public class CrmLoyaltyProgramItem extends BaseListItem {
    public final CrmItemBean itemBean;

    public CrmLoyaltyProgramItem(CrmItemBean itemBean) {
        this.itemBean = itemBean;
    }

    /**
     * Null input gives an empty list; otherwise each bean becomes one item, in order.
     */
    public static List<ListItem> createItems(List<CrmItemBean> list) {
        List<ListItem> items = new ArrayList<>();
        if (list != null) {
            for (CrmItemBean crmItemBean :
                    list) {
                items.add(new CrmLoyaltyProgramItem(crmItemBean));
            }
        }
        return items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_crm_menu;
    }

    @Override
    public void bindView(Context context, View view) {
        tvTitle.setText(itemBean.getFormName());

        // getDescription must not return null, since isEmpty is called on it. Setting VISIBLE
        // explicitly matters because a reused view may still be GONE from an earlier row with an
        // empty description.
        if (!itemBean.getDescription().isEmpty()) {
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(itemBean.getDescription());
        } else {
            tvDescription.setVisibility(View.GONE);
        }

        // Status follows the same rule: an empty string hides the line, and any other value, even
        // a single space, is shown.
        if (!itemBean.getStatus().isEmpty()) {
            tvStatus.setVisibility(View.VISIBLE);
            tvStatus.setText(itemBean.getStatus());
        } else {
            tvStatus.setVisibility(View.GONE);
        }
    }

    public CrmItemBean getBean() {
        return itemBean;
    }

    @BindView(R.id.icm_title)
    public TextView tvTitle;

    @BindView(R.id.icm_description)
    public TextView tvDescription;

    @BindView(R.id.icm_status)
    public TextView tvStatus;
}
