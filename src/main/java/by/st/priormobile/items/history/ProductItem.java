/*
 * Builds and shows the rows of a product choice list, each holding an MBProduct and a checked
 * flag. createItems checks a product when its subtitle equals the given one. bind shows the
 * product name and shows or hides the check view.
 */
package by.st.priormobile.items.history;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.beans.MBProduct;

import app.auth.ListItem;
import app.auth.BaseListItem;

import java.util.ArrayList;
import java.util.List;

public class ProductItem extends BaseListItem {

    @BindView(R.id.ic_card_name)
    public TextView isoName;

    @BindView(R.id.ic_checked_item)
    public View checkView;

    public MBProduct product;
    public boolean checked;

    public ProductItem(MBProduct product, boolean checked) {
        this.product = product;
        this.checked = checked;
    }

    /**
     * A null list gives an empty result. Matching uses the subtitle while the row shows the name,
     * so every product sharing the subtitle is checked.
     */
    public static List<ListItem> createItems(List<MBProduct> list, String subtitle) {
        ArrayList<ListItem> result = new ArrayList<>();

        if (list != null) {
            for (MBProduct item : list) {
                result.add(new ProductItem(item, item.getSubtitle().equals(subtitle)));
            }
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_card;
    }

    @Override
    public void bind(Context context, View root) {
        isoName.setText(product.getName());
        if (checked) {
            checkView.setVisibility(View.VISIBLE);
        } else {
            checkView.setVisibility(View.GONE);
        }
    }

    public MBProduct getProduct() {
        return product;
    }
}
