/*
 * Renders one row of a CRM grid as a list item, showing each cell's value under the column name
 * from the grid header at the same index. The first bind inflates the cell views into the bound
 * container, and later binds reuse those views and only rewrite their texts.
 */
package by.st.priormobile.crm.forms.field_views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.beans.crm.forms.items.CrmCellBean;
import by.st.priormobile.beans.crm.forms.items.CrmGridBean;
import by.st.priormobile.beans.crm.forms.items.CrmHeaderBean;
import by.st.priormobile.beans.crm.forms.items.CrmRowBean;

import app.auth.BaseListItem;

@SuppressWarnings("unchecked")
public class CrmFieldViewGridRow extends BaseListItem {

    @BindView(R.id.icgr_container)
    public LinearLayout container;

    public CrmGridBean grid;
    public CrmRowBean row;

    public CrmFieldViewGridRow(CrmGridBean grid, CrmRowBean row) {
        this.grid = grid;
        this.row = row;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_crm_grid_row;
    }

    @Override
    public void bindView(Context context, View v) {
        // An empty container means this is the first bind. The header list must hold at least as
        // many entries as the row has cells, or get(i) throws.
        if (container.getChildCount() == 0) {
            for (int i = 0; i < row.getCells().size(); i++) {
                LinearLayout cell = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_crm_grid_item, container, false);
                ((TextView) cell.findViewById(R.id.icgi_title)).setText(((CrmHeaderBean) grid.getHeaders().get(i)).getColumnName());
                ((TextView) cell.findViewById(R.id.icgi_value)).setText(((CrmCellBean) row.getCells().get(i)).getValue());
                // The divider shows after every cell but the last. With three cells, 2 > 0 and 2 >
                // 1 show it for cells 0 and 1, and 2 > 2 hides it for cell 2.
                cell.findViewById(R.id.icgi_divider).setVisibility(row.getCells().size() - 1 > i ? View.VISIBLE : View.GONE);

                container.addView(cell);
            }
        } else {
            // Reuses the existing cells, so the row must have at least as many cells as the
            // container has children. The dividers keep the visibility set on the first bind.
            for (int i = 0; i < ((LinearLayout) v.findViewById(R.id.icgr_container)).getChildCount(); i++) {
                ((TextView) container.getChildAt(i).findViewById(R.id.icgi_title)).setText(((CrmHeaderBean) grid.getHeaders().get(i)).getColumnName());
                ((TextView) container.getChildAt(i).findViewById(R.id.icgi_value)).setText(((CrmCellBean) row.getCells().get(i)).getValue());
            }
        }
    }
}
