/*
 * Builds and shows the rows of a channel filter list, each holding a channel code and a checked
 * flag. createItems makes a fixed set of rows and checks the one matching the given code. bind
 * shows the label from getTypeName and shows or hides the check view.
 */
package by.st.priormobile.items.history;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.ListItem;
import app.auth.BaseListItem;

import java.util.ArrayList;
import java.util.List;

public class ChannelTypeItem extends BaseListItem {

    @BindView(R.id.ic_card_name)
    public TextView isoName;

    @BindView(R.id.ic_checked_item)
    public View checkView;

    public int type;
    public boolean checked;

    public ChannelTypeItem(int operType, boolean checked) {
        this.type = operType;
        this.checked = checked;
    }

    /**
     * Rows come in the order -1, 1, 2, 5, 9. Comparing the Integer with the int unboxes it, so
     * matching is by value. Passing 9 checks only the last row, and an unlisted code checks none.
     */
    public static List<ListItem> createItems(int operType) {
        ArrayList<ListItem> result = new ArrayList<>();

        ArrayList<Integer> list = new ArrayList<>();
        list.add(-1);
        list.add(1);
        list.add(2);
        list.add(5);
        list.add(9);

        for (Integer item : list) {
            result.add(new ChannelTypeItem(item, item == operType));
        }
        return result;
    }


    @Override
    public void bind(Context context, View root) {
        isoName.setText(getTypeName(type));
        if (checked) {
            checkView.setVisibility(View.VISIBLE);
        } else {
            checkView.setVisibility(View.GONE);
        }
    }

    public int getType() {
        return type;
    }

    /**
     * Covers each code that createItems produces; any other code gives an empty string.
     */
    public static String getTypeName(int type) {
        switch (type) {
            case 1:
                return "Интернет-банк";
            case 2:
                return "SMS-банк";
            case 5:
                return "USSD-банк";
            case -1:
                return "Все";
            case 9:
                return "Мобильный банк";
        }
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_card;
    }
}
