package app.auth;

import by.st.mbank_utils.beans.Iso;

/**
 * The currency the transfer forms start with: the Belarusian rouble.
 */
public final class DefaultIsoProvider {

    private DefaultIsoProvider() {
    }

    public static Iso getDefaultIso() {
        return Denomination.getBelIso();
    }

    /** Same as {@link #getDefaultIso()}. */
    public static Iso getDefault() {
        return getDefaultIso();
    }
}
