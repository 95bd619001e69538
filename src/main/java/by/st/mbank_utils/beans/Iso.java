package by.st.mbank_utils.beans;

/**
 * Currencies the app works with (numeric ISO 4217 code and letter name), plus the cross-rate pairs shown in rates.
 */
public enum Iso {
    BYN("933", "BYN"),
    USD("840", "USD"),
    EUR("978", "EUR"),
    RUB("643", "RUB"),
    /** The former Belarusian rouble, still named by some services. */
    BYR("974", "BYR"),
    USD_RUB("0", "USD/RUB"),
    EUR_USD("0", "EUR/USD"),
    EUR_RUB("0", "EUR/RUB"),
    NO_ISO("0", "");

    /** Numeric code of the former Belarusian rouble, still sent for some services. */
    private static final String OLD_BELARUS_CODE = "974";
    private static final String OLD_BELARUS_NAME = "BYR";

    private final String code;
    private final String description;

    Iso(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Iso getIso() {
        return this;
    }

    /**
     * The currency with this letter name (any letter case); NO_ISO when unknown or null.
     */
    public static Iso getIsoByName(String name) {
        if (name != null) {
            final String trimmed = name.trim();
            for (Iso iso : values()) {
                if (iso != NO_ISO && iso.description.equalsIgnoreCase(trimmed)) {
                    return iso;
                }
            }
        }
        return NO_ISO;
    }

    /**
     * The currency with this numeric code; NO_ISO when unknown or null.
     */
    public static Iso getIsoByCode(String code) {
        if (code != null) {
            final String trimmed = code.trim();
            for (Iso iso : values()) {
                if (iso != NO_ISO && !"0".equals(iso.code) && iso.code.equals(trimmed)) {
                    return iso;
                }
            }
        }
        return NO_ISO;
    }

    /**
     * Accepts either a letter name or a numeric code.
     */
    public static Iso getIsoByNameOrCode(String value) {
        final Iso byName = getIsoByName(value);
        return byName != NO_ISO ? byName : getIsoByCode(value);
    }

    /**
     * Numeric code of the currency with this letter name ("0" when unknown).
     */
    public static String getCodeByName(String name) {
        return getIsoByName(name).code;
    }

    public static boolean isBelarusCurr(Iso iso) {
        return iso == BYN || iso == BYR;
    }

    /**
     * True for the Belarusian rouble given by letter name or numeric code, old or new.
     */
    public static boolean isBelarusCurr(String currency) {
        if (currency == null) {
            return false;
        }
        final String value = currency.trim();
        return isBelarusCurr(getIsoByNameOrCode(value))
                || OLD_BELARUS_CODE.equals(value)
                || OLD_BELARUS_NAME.equalsIgnoreCase(value);
    }
}
