/*
 * Renders one analytical menu entry as a list row whose single text view shows the bean's name.
 * The title field is filled by the companion binding class and must be set before bindView runs.
 */
package by.st.priormobile.items.crm.materials.analytical;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.beans.crm.materials.analytical.CrmAnalyticMenuItemsBean;

import app.auth.BaseListItem;

public class CrmAnalyticalMenuItem extends BaseListItem {

    public CrmAnalyticMenuItemsBean menuItemsBean;

    @BindView(R.id.analyticMenuTitle)
    public TextView title;

    public CrmAnalyticalMenuItem(CrmAnalyticMenuItemsBean menuItemsBean) {
        this.menuItemsBean = menuItemsBean;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_crm_analytical_menu;
    }

    @Override
    public void bindView(Context ctx, View itemView) {
        // The constructor accepts the bean without checking it, so the bean is first dereferenced
        // here.
        title.setText(menuItemsBean.getName());
    }

    public CrmAnalyticMenuItemsBean getMenuItemsBean() {
        return menuItemsBean;
    }
}
