/*
 * Connects a CurrencyContentTitleItem to its header view. The constructor looks up the title and
 * the buy and sell caption views by id, and unbind sets them to null. A missing id makes
 * construction throw, and a second unbind throws too.
 */
package by.st.priormobile.items.currency;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CurrencyContentTitleItem_ViewBinding implements Unbinder {
    public CurrencyContentTitleItem item;

    public CurrencyContentTitleItem_ViewBinding(CurrencyContentTitleItem item, View view) {
        this.item = item;

        item.currencyContentTitle = Utils.findRequiredViewAsType(view, R.id.content_title_text, "field 'currencyContentTitle'", TextView.class);
        item.currencyBuyTitle = Utils.findRequiredViewAsType(view, R.id.buy_title_text, "field 'currencyBuyTitle'", TextView.class);
        // The sell caption is the view whose tag stores the original caption text, under this same
        // id.
        item.currencySellTitle = Utils.findRequiredViewAsType(view, R.id.sell_title_text, "field 'currencySellTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        CurrencyContentTitleItem item = this.item;
        if (item == null) {
            // Reached only on a repeated unbind, because the first call clears the item reference
            // below.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.item = null;

        item.currencyContentTitle = null;
        item.currencyBuyTitle = null;
        item.currencySellTitle = null;
    }
}
