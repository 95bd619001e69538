package app.auth;

import by.st.mbank_utils.beans.Iso;

/**
 * The national currency, in which totals of several currencies are compared with a balance.
 */
public final class CurrencyDefaults {

    private CurrencyDefaults() {
    }

    /**
     * @return the letter code of the national currency ("BYN")
     */
    public static String getDefaultCurrency() {
        return Iso.BYN.getDescription();
    }
}
