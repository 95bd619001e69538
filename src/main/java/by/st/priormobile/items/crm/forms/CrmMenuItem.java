/*
 * Wraps CRM menu entries as rows of the item_crm_menu layout and binds only the entry's name into
 * the title. It shares that layout with CrmLoyaltyProgramItem but sets no description or status.
 * toItems and createItems build identical lists, and getMenu and getBean return the same bean.
 */
package by.st.priormobile.items.crm.forms;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.beans.crm.forms.items.CrmMenuBean;

import app.auth.ListItem;
import app.auth.BaseListItem;

import java.util.ArrayList;
import java.util.List;

public class CrmMenuItem extends BaseListItem {
    public final CrmMenuBean menu;

    public CrmMenuItem(CrmMenuBean menu) {
        this.menu = menu;
    }

    /**
     * A null list yields an empty list; otherwise it makes one item per bean, keeping the order.
     */
    public static List<ListItem> toItems(List<CrmMenuBean> list) {
        List<ListItem> items = new ArrayList<>();
        if (list != null) {
            for (CrmMenuBean item :
                    list) {
                items.add(new CrmMenuItem(item));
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
        // tvTitle must already be assigned by CrmMenuItem_ViewBinding when this runs.
        tvTitle.setText(menu.getName());
    }

    public CrmMenuBean getMenu() {
        return menu;
    }

    /** Same as {@link #getMenu()}. */
    public CrmMenuBean getBean() {
        return menu;
    }

    /** Same as {@link #toItems(List)}. */
    public static List<ListItem> createItems(List<CrmMenuBean> list) {
        return toItems(list);
    }

    @BindView(R.id.icm_title)
    public TextView tvTitle;
}
