package app.auth;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.network.beans.products.EquivalentBean;

/**
 * Base of the product list rows (cards, deposits, credits): holds the row's product and shows its balance
 * equivalents in other currencies.
 */
public abstract class BaseProductItem extends BaseListItem implements ProductDataItem {

    protected MBProduct product;

    @Override
    public MBProduct getProduct() {
        return product;
    }

    /**
     * Shows the product's equivalents, one per view in order ("amount currency"); views beyond the
     * equivalents are hidden.
     */
    protected void bindEquivalents(List<TextView> views) {
        List<EquivalentBean> equivalents = product != null ? product.getEquivalents() : null;
        for (int i = 0; i < views.size(); i++) {
            TextView view = views.get(i);
            if (equivalents != null && i < equivalents.size()) {
                EquivalentBean equivalent = equivalents.get(i);
                view.setText(String.format("%s %s",
                        AmountFormatter.format(equivalent.getAmount(), equivalent.getCurrency()), equivalent.getCurrency()));
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
