package app.auth;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.beans.Currency;

import java.util.Comparator;

/**
 * Orders rate entries by currency in the order of {@link Iso} (USD, EUR, RUB, then the cross pairs), so
 * entries of one currency stand together; within a currency by quantity (the note denomination of cash
 * rates), smallest first. Entries without a currency go last.
 */
public class CurrencyComparator implements Comparator<Currency> {

    @Override
    public int compare(Currency first, Currency second) {
        int byIso = Integer.compare(isoOrder(first.getIso()), isoOrder(second.getIso()));
        if (byIso != 0) {
            return byIso;
        }
        return Integer.compare(first.getQuantity(), second.getQuantity());
    }

    private static int isoOrder(Iso iso) {
        return iso == null ? Integer.MAX_VALUE : iso.ordinal();
    }
}
