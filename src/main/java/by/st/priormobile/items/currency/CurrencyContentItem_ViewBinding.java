/*
 * Connects a CurrencyContentItem to its row view. The constructor looks up the icon, label, count,
 * buy and sell views by id and stores them in the item, and unbind nulls all five. A missing id or
 * wrong view type makes construction throw. The binding can be unbound only once.
 */
package by.st.priormobile.items.currency;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CurrencyContentItem_ViewBinding implements Unbinder {
    public CurrencyContentItem item;

    public CurrencyContentItem_ViewBinding(CurrencyContentItem item, View view) {
        this.item = item;

        // The icon must be an ImageView and the other four TextViews, matching the types the
        // item's fields declare.
        item.currencyIcon = Utils.findRequiredViewAsType(view, R.id.icc_currency_icon, "field 'currencyIcon'", ImageView.class);
        item.currencyText = Utils.findRequiredViewAsType(view, R.id.icc_currency_iso, "field 'currencyText'", TextView.class);
        item.currencyCount = Utils.findRequiredViewAsType(view, R.id.icc_currency_count, "field 'currencyCount'", TextView.class);
        item.currencyBuy = Utils.findRequiredViewAsType(view, R.id.icc_currency_buy, "field 'currencyBuy'", TextView.class);
        item.currencySell = Utils.findRequiredViewAsType(view, R.id.icc_currency_sell, "field 'currencySell'", TextView.class);
    }

    @Override
    public void unbind() {
        CurrencyContentItem item = this.item;
        if (item == null) {
            // Thrown on a second unbind, because the item reference is cleared below on the first
            // one.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.item = null;

        item.currencyIcon = null;
        item.currencyText = null;
        item.currencyCount = null;
        item.currencyBuy = null;
        item.currencySell = null;
    }
}
