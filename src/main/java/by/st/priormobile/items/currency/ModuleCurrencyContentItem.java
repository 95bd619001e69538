/*
 * Shows one currency row: an icon, the quantity and currency description, and the buy and sell
 * rates, each followed by an up, down or invisible arrow chosen from the rate's delta. createItems
 * wraps each Currency in an item. The binding class fills the view fields, and then bind stores
 * the Context and runs updateViews. updateViews reads the Currency and fills every view. showRate
 * needs the stored context, so bind must run before it.
 */
package by.st.priormobile.items.currency;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.R;
import by.st.priormobile.beans.Currency;

import app.auth.AmountFormatter;
import app.auth.DrawableResolver;
import app.auth.BaseListItem;

import java.util.ArrayList;
import java.util.List;

public class ModuleCurrencyContentItem extends BaseListItem {

    public final Currency currency;
    public Context context;
    @BindView(R.id.icc_currency_icon)
    public ImageView currencyIcon;
    @BindView(R.id.icc_currency_iso)
    public TextView tvCurrencyText;
    @BindView(R.id.icc_currency_buy)
    public TextView tvCurrencyBuy;
    @BindView(R.id.icc_currency_sell)
    public TextView tvCurrencySell;

    public ModuleCurrencyContentItem(Currency currency){
        this.currency = currency;
    }

    /**
     * Returns a new list with one item per currency, in the given order. A null or empty input
     * gives an empty list.
     */
    public static List<ModuleCurrencyContentItem> createItems(List<Currency> currencies) {
        List<ModuleCurrencyContentItem> result = new ArrayList<>();
        if(currencies == null || currencies.isEmpty()){
            return result;
        }
        List<Currency> sorted = currencies;
        for (Currency c : sorted) {
            result.add(new ModuleCurrencyContentItem(c));
        }
        return result;
    }

    /**
     * Maps each of the six listed ISO values to its own icon drawable. Any other value gives -1.
     */
    public final int getIconResource(Iso iso) {
        switch (iso) {
            case EUR:
                return R.drawable.ic_euro;
            case USD:
                return R.drawable.ic_usd;
            case RUB:
                return R.drawable.ic_rubl;
            case EUR_RUB:
                return R.drawable.ic_euro_rubl;
            case EUR_USD:
                return R.drawable.ic_euro_usd;
            case USD_RUB:
                return R.drawable.ic_usd_rubl;
            default:
                return -1;
        }
    }

    /**
     * The three pair values get no prefix. Any other value gets the amount and a space, so a
     * quantity of 100 yields "100 " in front of the description.
     */
    public final String formatAmount(Iso iso, int amount) {
        if(iso == Iso.EUR_RUB || iso == Iso.EUR_USD || iso == Iso.USD_RUB){
            return "";
        }
        return amount + " ";
    }

    @Override
    public void bind(Context context, View view) {
        this.context = context;
        updateViews();
    }

    /**
     * Writes the formatted rate and puts an arrow after the text. A NaN delta fails both tests and
     * takes the transparent branch.
     */
    public final void showRate(Iso iso, TextView textView, double rate, double delta){

        textView.setText(AmountFormatter.format(rate, iso));

        if(delta > 0.0){
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableResolver.getDrawable(context, R.attr.drawableArrowUp), null);
        } else if(delta < 0.0){
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableResolver.getDrawable(context, R.attr.drawableArrowDown), null);
        } else {
            // fully transparent arrow keeps the same space as a visible one
            Drawable d = DrawableResolver.getDrawable(context, R.attr.drawableArrowUp).mutate().getConstantState().newDrawable();
            // Setting alpha on a copy taken from a mutated drawable's constant state hides only
            // this arrow. The up arrow on other rows stays opaque.
            d.setAlpha(0);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        }
    }

    /**
     * Channel 1 hides the buy rate with INVISIBLE, which keeps its space in the row. Any other
     * channel shows it, so a row that was earlier bound with channel 1 shows the rate again.
     */
    public final void updateViews() {
        if (currency.getChannel() == 1) {
            tvCurrencyBuy.setVisibility(View.INVISIBLE);
        } else {
            tvCurrencyBuy.setVisibility(View.VISIBLE);
        }
        currencyIcon.setImageResource(getIconResource(currency.getIso()));
        tvCurrencyText.setText(formatAmount(currency.getIso(), currency.getQuantity()) + currency.getIso().getDescription());

        showRate(currency.getIso(), tvCurrencyBuy, currency.getBuy(), currency.getDeltaBuy());
        showRate(currency.getIso(), tvCurrencySell, currency.getSell(), currency.getDeltaSell());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_currency_content;
    }

}
