/*
 * Builds and shows the rows of an operation-type filter list. Codes come from
 * OperationTypes.getAll and labels from OperationTypes.getOperationName. Each row keeps its code
 * and whether it matched the selected code when it was made.
 */
package by.st.priormobile.items.history;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import common.OperationTypes;
import app.auth.ListItem;
import app.auth.BaseListItem;

import java.util.ArrayList;
import java.util.List;

public class OperTypeItem extends BaseListItem {

    @BindView(R.id.ic_card_name)
    public TextView isoName;

    @BindView(R.id.ic_checked_item)
    public View checkView;

    public int type;
    public boolean checked;

    public OperTypeItem(int operType, boolean checked) {
        this.type = operType;
        this.checked = checked;
    }

    /**
     * Rows follow the order of OperationTypes.getAll. The Integer code is unboxed for the
     * comparison, so a row is checked when its value equals operType.
     */
    public static List<ListItem> createItems (int operType) {
        ArrayList<ListItem> result = new ArrayList<>();

        List<Integer> list = OperationTypes.getAll();

        for (Integer item : list) {
            result.add(new OperTypeItem(item, item == operType));
        }
        return result;
    }


    @Override
    public void bind(Context context, View root) {
        isoName.setText(OperationTypes.getOperationName(type));
        // GONE rather than INVISIBLE, so unchecked rows leave no space for the check view.
        if (checked) {
            checkView.setVisibility(View.VISIBLE);
        } else {
            checkView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_card;
    }

    public int getType() {
        return type;
    }
}
