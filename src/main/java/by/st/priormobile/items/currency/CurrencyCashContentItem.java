/*
 * Renders one cash exchange-rate row. It shows a currency label, the buy and sell amounts
 * formatted for the currency's ISO, and optional quantity captions under both amounts. The label
 * layout depends on whether an additional text was given, and the captions depend on the
 * currency's quantity. Both visibility choices are set on every bind, so recycled rows start
 * consistent.
 */
package by.st.priormobile.items.currency;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.beans.Currency;

import app.auth.AmountFormatter;
import app.auth.BaseListItem;

public class CurrencyCashContentItem extends BaseListItem {

    public final Currency currency;
    public final String text;
    public final String additionalText;

    @BindView(R.id.iccc_currency_iso)
    public TextView currencyText;

    @BindView(R.id.iccc_currency_count)
    public TextView currencyAdditionalText;

    @BindView(R.id.iccc_currency_buy)
    public TextView currencyBuy;

    @BindView(R.id.iccc_currency_sell)
    public TextView currencySell;

    @BindView(R.id.iccc_currency_buy_quantity)
    public TextView tvCurrencyBuyQuantity;

    @BindView(R.id.iccc_currency_sell_quantity)
    public TextView tvCurrencySellQuantity;

    public CurrencyCashContentItem(Currency currency, String text) {
        // Passing null as additionalText selects the single-label layout in bindView.
        this(currency, text, null);
    }

    public CurrencyCashContentItem(Currency currency, String text, String additionalText) {
        this.currency = currency;
        this.text = text;
        this.additionalText = additionalText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_currency_cash_content;
    }

    @Override
    public void bindView(Context ctx, View itemView) {
        // With an additional text, the main label shows text alone and the second label shows
        // additionalText plus the ISO description; for example, additionalText "X" with
        // description "USD" gives "X USD". Without one, the main label becomes text plus the
        // description and the second label is hidden.
        if (additionalText != null) {
            currencyText.setText(text);
            currencyAdditionalText.setVisibility(View.VISIBLE);
            String iso = currency.getIso().getDescription();
            currencyAdditionalText.setText(String.format("%s %s", additionalText, iso));
        } else {
            currencyText.setText(String.format("%s %s", text, currency.getIso().getDescription()));
            currencyAdditionalText.setVisibility(View.GONE);
        }
        currencyBuy.setText(AmountFormatter.format(currency.getBuy(), currency.getIso()));
        currencySell.setText(AmountFormatter.format(currency.getSell(), currency.getIso()));


        // Quantity labels are shown only for a quantity above one and hidden otherwise, so a reused
        // row does not keep stale labels.
        if (currency.getQuantity() > 1) {
            tvCurrencySellQuantity.setVisibility(View.VISIBLE);
            tvCurrencyBuyQuantity.setVisibility(View.VISIBLE);

            // One caption is built from the quantity and the ISO description through a string
            // resource, then shown under both the buy and the sell amount.
            String quantityText = ctx.getString(R.string.module_name_rates_for, String.valueOf(currency.getQuantity()), currency.getIso().getDescription());
            tvCurrencySellQuantity.setText(quantityText);
            tvCurrencyBuyQuantity.setText(quantityText);
        } else {
            tvCurrencySellQuantity.setVisibility(View.GONE);
            tvCurrencyBuyQuantity.setVisibility(View.GONE);
        }
    }
}
