/*
 * Defines the tabs of a currency-rate pager and builds the rows each tab shows. For one tab,
 * getItemsForShowing reads an update time and currency lists from CurrencyRates under numeric
 * rate-type keys. It then emits a header row, a title row and content rows, and every tab except
 * NBRB adds a second title and content block. The NBRB tab first narrows its list through
 * organizeCurrencyListForNBRB.
 */
package by.st.priormobile.enumes;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.R;
import by.st.priormobile.beans.Currency;
import by.st.priormobile.items.currency.CurrencyContentItem;
import by.st.priormobile.items.currency.CurrencyContentTitleItem;
import by.st.priormobile.items.currency.CurrencyContentTitleItem.CurrencyContentTitleType;

import app.auth.CurrencyRateHeaderItem;
import app.auth.CurrencyRates;
import app.auth.ListItem;

import java.util.ArrayList;
import java.util.List;

public enum CurrencyPagerItem {
    ONLINE(R.string.currency_list_tab_online),
    CARDS(R.string.currency_list_tab_cards),
    CASH(R.string.currency_list_tab_cash),
    NBRB(R.string.currency_list_tab_nb);

    public final int itemDescriptionId;

    CurrencyPagerItem(int itemDescriptionId) {
        this.itemDescriptionId = itemDescriptionId;
    }

    public int getItemDescriptionId() {
        return itemDescriptionId;
    }

    /**
     * Keeps only EUR, USD and RUB entries in their input order and returns a new list, so [USD,
     * GBP, EUR] gives [USD, EUR]; a null input yields an empty list.
     */
    public static List<Currency> organizeCurrencyListForNBRB(List<Currency> currencies) {
        List<Currency> organizedCurrencies = new ArrayList<>();
        if (currencies != null) {
            for (Currency currency : currencies) {
                if (currency.getIso().equals(Iso.EUR) || currency.getIso().equals(Iso.USD) || currency.getIso().equals(Iso.RUB)) {
                    organizedCurrencies.add(currency);
                }
            }
        }
        return organizedCurrencies;
    }

    /**
     * Each case reads the header time and each block's rows under one key and passes that same key
     * to createItems; currencyRates must not be null, and a new list is built on every call.
     */
    public List<ListItem> getItemsForShowing(CurrencyRates currencyRates) {
        List<ListItem> items = new ArrayList<>();
        switch (this) {
            case ONLINE:
                items.add(new CurrencyRateHeaderItem(currencyRates.getUpdateTime(20)));
                items.add(new CurrencyContentTitleItem(CurrencyContentTitleType.CURRENCY));
                items.addAll(CurrencyContentItem.createItems(currencyRates.getCurrencies(20), 20));
                items.add(new CurrencyContentTitleItem(CurrencyContentTitleType.CONVERSION));
                items.addAll(CurrencyContentItem.createItems(currencyRates.getCurrencies(21), 21));
                break;
            case NBRB:
                // Only NBRB passes the extra true flag to the header and the key 1 to its title,
                // and it shows no conversion block.
                items.add(new CurrencyRateHeaderItem(currencyRates.getUpdateTime(1), true));
                items.add(new CurrencyContentTitleItem(CurrencyContentTitleType.CURRENCY, 1));
                items.addAll(CurrencyContentItem.createItems(organizeCurrencyListForNBRB(currencyRates.getCurrencies(1)), 1));
                break;
            case CARDS:
                items.add(new CurrencyRateHeaderItem(currencyRates.getUpdateTime(9)));
                items.add(new CurrencyContentTitleItem(CurrencyContentTitleType.CURRENCY));
                items.addAll(CurrencyContentItem.createItems(currencyRates.getCurrencies(9), 9));
                items.add(new CurrencyContentTitleItem(CurrencyContentTitleType.CONVERSION));
                items.addAll(CurrencyContentItem.createItems(currencyRates.getCurrencies(2), 2));
                break;
            case CASH:
                items.add(new CurrencyRateHeaderItem(currencyRates.getUpdateTime(3)));
                items.add(new CurrencyContentTitleItem(CurrencyContentTitleType.CURRENCY));
                items.addAll(CurrencyContentItem.createItems(currencyRates.getCurrencies(3), 3));
                items.add(new CurrencyContentTitleItem(CurrencyContentTitleType.CONVERSION));
                items.addAll(CurrencyContentItem.createItems(currencyRates.getCurrencies(10), 10));
                break;
        }
        return items;
    }
}
