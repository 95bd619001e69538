/*
 * Connects a CurrencyCashContentItem to its row view. The constructor looks up six text views by
 * id: the currency label, the second label, buy, sell, and the two quantity captions. unbind sets
 * each of them back to null. Any missing id makes construction throw, and the binding can be
 * unbound only once.
 */
package by.st.priormobile.items.currency;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CurrencyCashContentItem_ViewBinding implements Unbinder {
    public CurrencyCashContentItem item;

    public CurrencyCashContentItem_ViewBinding(CurrencyCashContentItem item, View view) {
        this.item = item;

        item.currencyText = Utils.findRequiredViewAsType(view, R.id.iccc_currency_iso, "field 'currencyText'", TextView.class);
        item.currencyAdditionalText = Utils.findRequiredViewAsType(view, R.id.iccc_currency_count, "field 'currencyAdditionalText'", TextView.class);
        item.currencyBuy = Utils.findRequiredViewAsType(view, R.id.iccc_currency_buy, "field 'currencyBuy'", TextView.class);
        item.currencySell = Utils.findRequiredViewAsType(view, R.id.iccc_currency_sell, "field 'currencySell'", TextView.class);

        // The two quantity captions are separate views even though bindView always gives them the
        // same text and visibility.
        item.tvCurrencySellQuantity = Utils.findRequiredViewAsType(view, R.id.iccc_currency_sell_quantity, "field 'tvCurrencySellQuantity'", TextView.class);
        item.tvCurrencyBuyQuantity = Utils.findRequiredViewAsType(view, R.id.iccc_currency_buy_quantity, "field 'tvCurrencyBuyQuantity'", TextView.class);
    }

    @Override
    public void unbind() {
        CurrencyCashContentItem item = this.item;
        if (item == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference before nulling the views makes any later unbind throw instead of
        // running again.
        this.item = null;

        item.currencyText = null;
        item.currencyAdditionalText = null;
        item.currencyBuy = null;
        item.currencySell = null;
        item.tvCurrencySellQuantity = null;
        item.tvCurrencyBuyQuantity = null;
    }
}
