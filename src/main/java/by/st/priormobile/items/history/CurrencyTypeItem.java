/*
 * Builds and shows the rows of a currency filter list, each holding a label string and a checked
 * flag. createItems lists a fixed "Все" label and four Iso descriptions, checking the row equal to
 * the given value. bind shows the stored string as it is and shows or hides the check view.
 */
package by.st.priormobile.items.history;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.R;

import app.auth.ListItem;
import app.auth.BaseListItem;

import java.util.ArrayList;
import java.util.List;

public class CurrencyTypeItem extends BaseListItem {

    @BindView(R.id.ic_card_name)
    public TextView isoName;

    @BindView(R.id.ic_checked_item)
    public View checkView;

    public String currency;
    public boolean checked;

    public CurrencyTypeItem(String operType, boolean checked) {
        this.currency = operType;
        this.checked = checked;
    }

    /**
     * The order is fixed: the "Все" label, then the BYN, EUR, RUB and USD descriptions. A null or
     * unmatched currency leaves every row unchecked.
     */
    public static List<ListItem> createItems(String currency) {
        ArrayList<ListItem> result = new ArrayList<>();

        ArrayList<String> list = new ArrayList<>();
        list.add("Все");
        list.add(Iso.BYN.getDescription());
        list.add(Iso.EUR.getDescription());
        list.add(Iso.RUB.getDescription());
        list.add(Iso.USD.getDescription());


        for (String item : list) {
            // This is a value comparison with equals(). A match needs an equal String, not the
            // very same instance that was passed in. An equal copy from elsewhere is checked
            // too.
            result.add(new CurrencyTypeItem(item, item.equals(currency)));
        }
        return result;
    }


    @Override
    public void bind(Context context, View root) {
        // The shown text is the same string used for matching and returned by getCurrency.
        isoName.setText(currency);
        if (checked) {
            checkView.setVisibility(View.VISIBLE);
        } else {
            checkView.setVisibility(View.GONE);
        }
    }

    public String getCurrency() {
        return currency;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_card;
    }
}
