package app.auth;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import by.st.mbank_utils.beans.Iso;

/**
 * Formats money amounts, rates and percents for display (groups of three digits split by a space, comma as
 * decimal separator) and parses amounts the user typed.
 */
public final class AmountFormatter {

    /** Decimal places of a money amount in every currency the app works with. */
    public static final int AMOUNT_DIGITS = 2;

    private AmountFormatter() {
    }

    private static DecimalFormat decimalFormat(int maxFractionDigits, int minFractionDigits) {
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator(',');
        symbols.setGroupingSeparator(' ');
        final DecimalFormat format = new DecimalFormat("#,##0", symbols);
        format.setGroupingUsed(true);
        format.setGroupingSize(3);
        format.setMaximumFractionDigits(maxFractionDigits);
        format.setMinimumFractionDigits(Math.min(minFractionDigits, maxFractionDigits));
        return format;
    }

    /**
     * @return the number with at most maxFractionDigits and at least minFractionDigits decimals
     */
    public static String format(double value, int maxFractionDigits, int minFractionDigits) {
        return decimalFormat(maxFractionDigits, minFractionDigits).format(value);
    }

    /** A rate with at most maxFractionDigits and at least minFractionDigits decimals. */
    public static String formatRate(double rate, int maxFractionDigits, int minFractionDigits) {
        return format(rate, maxFractionDigits, minFractionDigits);
    }

    /**
     * @return the money amount with two decimals; the currency is not part of the text
     */
    public static String format(double amount, String currency) {
        return format(amount, AMOUNT_DIGITS, AMOUNT_DIGITS);
    }

    public static String format(double amount, Iso iso) {
        return format(amount, AMOUNT_DIGITS, AMOUNT_DIGITS);
    }

    /**
     * @return an identifier as plain digits, without grouping
     */
    public static String format(long id) {
        return String.valueOf(id);
    }

    /** Same as {@link #format(long)}. */
    public static String formatId(long id) {
        return String.valueOf(id);
    }

    /** An id given as text, without surrounding spaces; null becomes empty. */
    public static String formatId(String id) {
        return id == null ? "" : id.trim();
    }

    public static String formatAmount(double amount, String currency) {
        return format(amount, currency);
    }

    /** The amount as {@link #formatAmount(double, String)} gives it, followed by the currency ("100,00 BYN"). */
    public static String formatWithCurrency(double amount, String currency) {
        return formatAmount(amount, currency) + " " + currency;
    }

    /** Same as {@link #formatAmount(double, Iso)}. */
    public static String formatIsoAmount(double amount, Iso iso) {
        return formatAmount(amount, iso);
    }

    public static String formatAmount(double amount, Iso iso) {
        return format(amount, iso);
    }

    /**
     * @return the amount with the given number of decimals
     */
    public static String formatAmount(double amount, int fractionDigits) {
        return format(amount, fractionDigits, fractionDigits);
    }

    /**
     * Formats an amount given as text ("1234.5"); text that is not a number is returned unchanged.
     */
    public static String formatAmount(String amount) {
        try {
            return format(Double.parseDouble(amount.trim()), AMOUNT_DIGITS, AMOUNT_DIGITS);
        } catch (NumberFormatException | NullPointerException e) {
            return amount;
        }
    }

    /** @return the money amount with two decimals, e.g. "1 234,50"; no currency */
    public static String formatAmount(double amount) {
        return format(amount, AMOUNT_DIGITS, AMOUNT_DIGITS);
    }

    /** Same as {@link #formatAmount(String)}; the currency is not part of the text. */
    public static String formatAmount(String amount, String currency) {
        return formatAmount(amount);
    }

    /**
     * @return the amount as plain text that {@link #formatAmount(String)} reads back: a dot before
     * the two decimals and no grouping, e.g. "1234.50"
     */
    public static String formatPlain(double amount) {
        return String.format(java.util.Locale.US, "%.2f", amount);
    }

    public static String formatDecimal(double value, String currency) {
        return format(value, currency);
    }

    public static String formatDecimal(double value, int maxFractionDigits, int minFractionDigits) {
        return format(value, maxFractionDigits, minFractionDigits);
    }

    /**
     * @return the value with up to fractionDigits decimals, trailing zeros dropped
     */
    public static String formatDecimal(double value, int fractionDigits) {
        return format(value, fractionDigits, 0);
    }

    /** Same as {@link #format(double, int, int)}. */
    public static String formatNumber(double value, int maxFractionDigits, int minFractionDigits) {
        return format(value, maxFractionDigits, minFractionDigits);
    }

    /**
     * Reads an amount as typed or as formatted by this class: spaces are ignored and a comma counts as the
     * decimal point.
     *
     * @return the amount, or 0 for empty or unreadable text
     */
    public static double parseAmount(String text) {
        if (text == null) {
            return 0;
        }
        final String normalized = text.replace(" ", "").replace('\u00A0', ' ').replace(" ", "")
                .replace(',', '.');
        if (normalized.isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(normalized);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Same as {@link #parseAmount(String)}. */
    public static double parse(String text) {
        return parseAmount(text);
    }

    /** Same as {@link #parseAmount(String)}: 0 for empty or unreadable text. */
    public static double parseAmountOrZero(String text) {
        return parseAmount(text);
    }

    /** Same as {@link #parseAmount(String)}: the entered amount as a number. */
    public static double normalizeAmount(String text) {
        return parseAmount(text);
    }

    /** Same as {@link #parseAmount(String)}. */
    public static double toDouble(String text) {
        return parseAmount(text);
    }

    /** Same as {@link #format(double, int, int)}. */
    public static String formatScaled(double value, int maxFractionDigits, int minFractionDigits) {
        return format(value, maxFractionDigits, minFractionDigits);
    }

    /**
     * Reads an amount written with its currency, as the server describes transfers (e.g.
     * "1 250,50 BYN"): everything but digits, separators and the sign is dropped before parsing.
     *
     * @return the amount, or 0 for text without one
     */
    public static double toPlainAmount(String text) {
        if (text == null) {
            return 0;
        }
        return parseAmount(text.replaceAll("[^0-9,.\\-]", ""));
    }

    /** Same as {@link #toPlainAmount(String)}. */
    public static double parseAmountString(String text) {
        return toPlainAmount(text);
    }

    /** Same as {@link #toPlainAmount(String)}, for the "amount with commission" text of a started transfer. */
    public static double parseAmountWithCommission(String text) {
        return toPlainAmount(text);
    }

    /**
     * Reads a whole number such as a length limit.
     *
     * @return the number, or 0 for empty or unreadable text
     */
    public static int toInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A card's id (the product's subtitle) as a number; 0 for an empty or unreadable id. */
    public static int parseCardId(String cardId) {
        return toInt(cardId);
    }

    /** A limit's sum as typed: same as {@link #parseAmount(String)}. */
    public static double parseSum(String text) {
        return parseAmount(text);
    }

    /** A count of days (or payments) as typed: same as {@link #toInt(String)}. */
    public static int parseDays(String text) {
        return toInt(text);
    }

    /** A limit's number of operations as typed: same as {@link #toInt(String)}. */
    public static int parseCount(String text) {
        return toInt(text);
    }

    /** Formats an amount given as text in the currency; unreadable text counts as 0. */
    public static String formatAmountString(String amount, String currency) {
        return formatAmount(parseAmount(amount), currency);
    }

    /** Same as {@link #parseAmount(String)}. */
    public static double amountToDouble(String amount) {
        return parseAmount(amount);
    }

    /** Same as {@link #toInt(String)}: a whole number (a service id), 0 when unreadable. */
    public static int parseInt(String text) {
        return toInt(text);
    }
    /** A length limit of a form parameter as a number: same as {@link #toInt(String)}. */
    public static int toLength(String text) {
        return toInt(text);
    }

    /** Same as {@link #formatAmount(String, String)}: an amount given as text. */
    public static String format(String amount, String currency) {
        return formatAmount(amount, currency);
    }

    /** The amount as typed, as plain text the bank reads: same as {@link #formatPlain} of {@link #parseAmount}. */
    public static String normalize(String text) {
        return formatPlain(parseAmount(text));
    }
}
