package app.auth;

import android.content.Context;

import by.st.priormobile.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Limits and error messages of an amount input: how many characters the maximal amount takes, and
 * the message for an amount outside the allowed range.
 */
public final class AmountMessages {

    /** A decimal separator and two digits of kopecks. */
    private static final int FRACTION_LENGTH = 3;

    private AmountMessages() {
    }

    /**
     * @return the number of characters of the maximal amount with two decimals; without a valid
     * maximum there is no limit
     */
    public static int getMaxInputLength(String maxAmount) {
        if (maxAmount == null) return Integer.MAX_VALUE;
        try {
            long whole = (long) Math.abs(Double.parseDouble(maxAmount.replace(',', '.').trim()));
            return String.valueOf(whole).length() + FRACTION_LENGTH;
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    public static int getInputLimit(String maxAmount) {
        return getMaxInputLength(maxAmount);
    }

    /**
     * @return the message for an amount above the maximum or below the minimum, null for an amount
     * within the range
     */
    public static String getAmountError(Context context, double amount, double maxAmount, double minAmount,
                                        String currency) {
        if (amount > maxAmount) {
            return context.getString(R.string.amount_error_maximum, format(maxAmount), currency);
        }
        if (amount < minAmount) {
            return context.getString(R.string.amount_error_minimum, format(minAmount), currency);
        }
        return null;
    }

    public static String getValidationError(Context context, double amount, double maxAmount, double minAmount,
                                            String currency) {
        return getAmountError(context, amount, maxAmount, minAmount, currency);
    }

    private static String format(double amount) {
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(new Locale("ru")));
        return format.format(amount);
    }
}
