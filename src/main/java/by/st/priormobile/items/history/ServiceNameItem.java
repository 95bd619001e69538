/*
 * Rows for a checkable list of service names: the list-taking constructor stores the shared name
 * list, createItems turns it into one row per name, and fillView shows each name with a check mark
 * only on the selected row. The names live in a static field, so every later createItems call
 * reads whatever list was stored last.
 */
package by.st.priormobile.items.history;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.ListItem;
import app.auth.BaseListItem;

import java.util.ArrayList;
import java.util.List;

public class ServiceNameItem extends BaseListItem {
    @BindView(R.id.ic_card_name) public TextView isoName;
    @BindView(R.id.ic_checked_item) public View checkView;

    /**
     * Shared by all instances and holds the caller's list itself, so later changes to that list
     * show up in createItems.
     */
    public static ArrayList<String> serviceNames;
    public String name;
    public boolean checked;

    public ServiceNameItem(ArrayList<String> names) {
        // An empty list is stored as it is. Otherwise "Все" is put first once: for example, [A, B]
        // becomes [Все, A, B], and a list that already starts with it is left alone.
        if (!names.isEmpty()) {
            if (!names.get(0).equals("Все")) {
                names.add(0, "Все");
            }
        }
        serviceNames = names;
    }

    /**
     * Builds one row per stored name, so the list-taking constructor must have run first to set
     * serviceNames. A row is checked only when its name is equal to selected.
     */
    public static List<ListItem> createItems(String selected) {
        List<ListItem> items = new ArrayList<>();
        for (String name : serviceNames) {
            items.add(new ServiceNameItem(name, TextUtils.equals(name, selected)));
        }
        return items;
    }

    public ServiceNameItem(String isoName, boolean checked) {
        this.name = isoName;
        this.checked = checked;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_card;
    }

    @Override
    public void fillView(Context context, View itemView) {
        isoName.setText(name);

        if (checked) {
            checkView.setVisibility(View.VISIBLE);
        } else {
            checkView.setVisibility(View.GONE);
        }
    }

    public String getName() {
        return name;
    }
}
