/*
 * Wraps loyalty-program actions as list rows that show only each action's display name in the
 * item_crm_action layout. buildItems converts a whole list, and getBean returns the wrapped
 * action.
 */
package by.st.priormobile.items.crm.forms;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.beans.crm.loyalty_program.CrmActionBean;

import app.auth.ListItem;
import app.auth.BaseListItem;

import java.util.ArrayList;
import java.util.List;

public class CrmLoyaltyProgramActionsItem extends BaseListItem {
    public final CrmActionBean action;

    public CrmLoyaltyProgramActionsItem(CrmActionBean action) {
        this.action = action;
    }

    /**
     * Makes one item per action, in list order; null input yields an empty, non-null list.
     */
    public static List<ListItem> buildItems(List<CrmActionBean> list) {
        List<ListItem> items = new ArrayList<>();
        if (list != null) {
            for (CrmActionBean action :
                    list) {
                items.add(new CrmLoyaltyProgramActionsItem(action));
            }
        }
        return items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_crm_action;
    }

    @Override
    public void bindView(Context context, View view) {
        // tvTitle is assigned by CrmLoyaltyProgramActionsItem_ViewBinding, which must have run
        // first.
        tvTitle.setText(action.getDisplayName());
    }

    public CrmActionBean getBean() {
        return action;
    }

    @BindView(R.id.ica_title)
    public TextView tvTitle;
}
