package common;

import by.st.mbank_utils.beans.Iso;

/**
 * The national currency in circulation, in which amounts are entered by default: the Belarusian
 * rouble BYN, which replaced the old BYR in the 2016 redenomination.
 */
public final class CurrentCurrency {

    private CurrentCurrency() {
    }

    public static Iso get() {
        return Iso.BYN;
    }
}
