package app.auth;

import by.st.priormobile.beans.Currency;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The bank's currency rates as one answer lists them: every entry names the channel (rate type) it
 * belongs to, e.g. 20 online, 21 online conversion, 9 cards, 2 card conversion, 3 cash, 10 cash
 * conversion, 1 the national bank.
 */
public class CurrencyRates {

    private final List<Currency> currencies = new ArrayList<>();

    public CurrencyRates(List<Currency> currencies) {
        if (currencies != null) {
            this.currencies.addAll(currencies);
        }
    }

    /** All entries, in the order of the answer. */
    public List<Currency> getCurrencies() {
        return new ArrayList<>(currencies);
    }

    /** The entries of one channel, in the order of the answer; empty when it has none. */
    public List<Currency> getCurrencies(int channel) {
        List<Currency> result = new ArrayList<>();
        for (Currency currency : currencies) {
            if (currency.getChannel() != null && currency.getChannel() == channel) {
                result.add(currency);
            }
        }
        return result;
    }

    /** When the rates of a channel were set: the latest date among its entries, or null when none has one. */
    public Date getUpdateTime(int channel) {
        Date latest = null;
        for (Currency currency : getCurrencies(channel)) {
            Date date = currency.getCurrencyDate();
            if (date != null && (latest == null || date.after(latest))) {
                latest = date;
            }
        }
        return latest;
    }
}
