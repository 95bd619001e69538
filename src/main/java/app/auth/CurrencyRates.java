package app.auth;

import by.st.mbank_utils.beans.Iso;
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

    /**
     * Converts amount of from into to at the rates of one channel (rateChannel: the BYN rates,
     * conversionChannel: the rates of currency pairs), the bank buying from and selling to. With
     * revert the amount is what the client gets, and the answer what it takes, so the other side
     * of each rate is used. A pair the conversion channel lacks goes through BYN.
     */
    public double convert(double amount, boolean revert, Iso from, Iso to, int conversionChannel, int rateChannel) {
        if (from == to) {
            return amount;
        }
        for (Currency pair : getCurrencies(conversionChannel)) {
            if (pair.getIso() != null && pair.getIso().name().equals(from.name() + "_" + to.name())) {
                return amount * (revert ? pair.getSellPerUnit() : pair.getBuyPerUnit());
            }
            if (pair.getIso() != null && pair.getIso().name().equals(to.name() + "_" + from.name())) {
                return amount / (revert ? pair.getBuyPerUnit() : pair.getSellPerUnit());
            }
        }
        return amount * rate(from, rateChannel, !revert) / rate(to, rateChannel, revert);
    }

    /** BYN for one unit of iso in a channel: the bank's buy or sell rate; 1 for BYN itself. */
    private double rate(Iso iso, int channel, boolean buy) {
        if (Iso.isBelarusCurr(iso)) {
            return 1;
        }
        for (Currency currency : getCurrencies(channel)) {
            if (currency.getIso() == iso) {
                return buy ? currency.getBuyPerUnit() : currency.getSellPerUnit();
            }
        }
        return Double.NaN;
    }
}
