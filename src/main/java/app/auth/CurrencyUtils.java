package app.auth;

/**
 * Default amount limits used when a service or product gives none of its own.
 */
public final class CurrencyUtils {

    /** The smallest amount that can be paid: one minor unit of the currency. */
    public static final double DEFAULT_MIN_AMOUNT = 0.01;

    private CurrencyUtils() {
    }

    /**
     * @param currency currency code as shown (for example "BYN"); every currency uses a minor unit
     *                 of one hundredth
     */
    public static double getDefaultMinAmount(String currency) {
        return DEFAULT_MIN_AMOUNT;
    }

    /**
     * @return no upper limit, so only the limit the server gives applies
     */
    public static double getDefaultMaxAmount(String currency) {
        return Double.MAX_VALUE;
    }

    /** Same as {@link #getDefaultMinAmount(String)}: the smallest amount of a payment or transfer. */
    public static double getMinAmount(String currency) {
        return getDefaultMinAmount(currency);
    }

    /** Same as {@link #getDefaultMaxAmount(String)}: the largest amount of a payment. */
    public static double getMaxAmount(String currency) {
        return getDefaultMaxAmount(currency);
    }

    /** Same as {@link #getDefaultMinAmount(String)}: the smallest amount of a transfer. */
    public static double getMinTransferAmount(String currency) {
        return getDefaultMinAmount(currency);
    }
}
