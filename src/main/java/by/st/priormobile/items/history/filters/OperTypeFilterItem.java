/*
 * Filter row for the operation type. It shows a fixed title and the current type's name, and a tap
 * opens a dialog of operation types built from the current one. Picking an OperTypeItem stores its
 * type, reports it to the OperTypeListener and refreshes the label.
 */
package by.st.priormobile.items.history.filters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.R;
import by.st.priormobile.dialogs.SelectItemDialog;
import by.st.priormobile.items.history.OperTypeItem;

import app.auth.BaseListItem;
import app.auth.ListItem;
import app.auth.OperTypeNames;

import java.util.List;

public class OperTypeFilterItem extends BaseListItem {
    @BindView(R.id.ihcfrf_title)
    TextView tvTitle;
    @BindView(R.id.ihcfrf_card_name)
    TextView tvTypeName;
    private OperTypeListener listener;
    private int operType;
    /**
     * Saved in bind and passed to the dialog, so a tap before bind would hand the dialog a null
     * Context.
     */
    private Context context;

    public OperTypeFilterItem(int operType, OperTypeListener listener) {
        this.operType = operType;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_history_choose_form_range_filter;
    }

    @Override
    public void bind(Context context, View convertView) {
        this.context = context;
        tvTitle.setText(R.string.checks_filter_oper_type);
        tvTypeName.setText(OperTypeNames.getName(operType));
    }

    @OnClick(R.id.ihcf_root_layout)
    public void onCardLayoutClicked() {
        List<ListItem> items = OperTypeItem.createItems(operType);
        SelectItemDialog dialog = new SelectItemDialog(context, R.string.checks_filter_oper_type_choose, items, new SelectItemDialog.OnItemSelectedListener() {
            @Override
            public void onItemSelected(ListItem item) {
                // With a null listener or a choice that is not an OperTypeItem, the stored type
                // and the label stay unchanged.
                if (listener != null && item instanceof OperTypeItem) {
                    operType = ((OperTypeItem) item).getType();
                    // The listener is told before the label changes; both use the newly stored
                    // operType.
                    listener.onOperTypeChanged(operType);
                    tvTypeName.setText(OperTypeNames.getName(operType));
                }
            }
        });
        dialog.show();
    }

    public interface OperTypeListener {
        void onOperTypeChanged(int type);
    }
}
