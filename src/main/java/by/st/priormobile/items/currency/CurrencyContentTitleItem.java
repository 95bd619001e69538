/*
 * Renders the header row above a rate list. It shows a section title chosen by the title type,
 * plus buy and sell column captions. Variant 1 hides the buy caption and replaces the sell caption
 * with a fixed string. Any other variant restores the sell caption the view had on its first bind,
 * which is cached in the view's tag under the sell view's id.
 */
package by.st.priormobile.items.currency;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseListItem;

public class CurrencyContentTitleItem extends BaseListItem {

    public final CurrencyContentTitleType titleType;
    public final int variant;

    @BindView(R.id.content_title_text)
    public TextView currencyContentTitle;

    @BindView(R.id.buy_title_text)
    public TextView currencyBuyTitle;

    @BindView(R.id.sell_title_text)
    public TextView currencySellTitle;

    public CurrencyContentTitleItem(CurrencyContentTitleType titleType) {
        // The default variant -1 behaves like any variant other than 1.
        this(titleType, -1);
    }

    public CurrencyContentTitleItem(CurrencyContentTitleType titleType, int variant) {
        this.titleType = titleType;
        this.variant = variant;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_currency_content_title;
    }

    @Override
    public void bindView(Context ctx, View itemView) {
        // CURRENCY shows both column captions and CONVERSION hides them. A title type matching
        // neither branch leaves the title and captions as they were.
        if (titleType.equals(CurrencyContentTitleType.CURRENCY)) {
            currencyContentTitle.setText(R.string.currency_exchange);
            currencyBuyTitle.setVisibility(View.VISIBLE);
            currencySellTitle.setVisibility(View.VISIBLE);
        } else if (titleType.equals(CurrencyContentTitleType.CONVERSION)) {
            currencyContentTitle.setText(R.string.currency_conversion);

            currencyBuyTitle.setVisibility(View.GONE);
            currencySellTitle.setVisibility(View.GONE);
        }

        // The tag is written only on the view's first bind, so it keeps the layout's original
        // caption even after variant 1 overwrites the text. A reused view can then be restored.
        if (currencySellTitle.getTag(R.id.sell_title_text) == null) {
            currencySellTitle.setTag(R.id.sell_title_text, currencySellTitle.getText());
        }
        // This runs after the type branch, so variant 1 always leaves the buy caption INVISIBLE,
        // even where the type set it VISIBLE or GONE.
        if (variant == 1) {
            currencyBuyTitle.setVisibility(View.INVISIBLE);
            currencySellTitle.setText(R.string.currency_nbrb_title);
        } else {
            currencySellTitle.setText((CharSequence) currencySellTitle.getTag(R.id.sell_title_text));
        }
    }

    public enum CurrencyContentTitleType {
        CURRENCY, CONVERSION
    }

}
