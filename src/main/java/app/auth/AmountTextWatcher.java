package app.auth;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an amount field readable as an amount: digits with one decimal separator (a comma is
 * turned into a point) and at most {@link AmountFormatter#AMOUNT_DIGITS} digits after it. When
 * limits are given, an edit that takes the amount above the maximum is undone, and an amount below
 * the minimum marks the field with the error text (when there is one).
 */
public class AmountTextWatcher implements TextWatcher {

    private final EditText editText;
    private final String currency;
    private final double minAmount;
    private final double maxAmount;
    private final String errorText;

    private String previousText = "";
    private boolean selfChange;

    public AmountTextWatcher(EditText editText) {
        this(editText, null);
    }

    public AmountTextWatcher(EditText editText, String currency) {
        this(editText, currency, 0, Double.MAX_VALUE, null);
    }

    /**
     * @param currency  currency of the amount (letter name), may be null
     * @param errorText shown on the field when the amount leaves the limits; null shows nothing
     */
    public AmountTextWatcher(EditText editText, String currency, double minAmount, double maxAmount, String errorText) {
        this.editText = editText;
        this.currency = currency;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.errorText = errorText;
    }

    /** The currency the field is in, as given when the watcher was made. */
    public String getCurrency() {
        return currency;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!selfChange) {
            previousText = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (selfChange) {
            return;
        }
        String text = s.toString();
        String cleaned = clean(text);
        if (!cleaned.isEmpty() && AmountFormatter.parseAmount(cleaned) > maxAmount) {
            // An edit past the maximum is undone.
            cleaned = clean(previousText);
            showError(true);
        } else {
            showError(!cleaned.isEmpty() && AmountFormatter.parseAmount(cleaned) < minAmount);
        }
        if (!cleaned.equals(text)) {
            selfChange = true;
            s.replace(0, s.length(), cleaned);
            selfChange = false;
            if (editText != null) {
                editText.setSelection(s.length());
            }
        }
    }

    private void showError(boolean outOfLimits) {
        if (editText != null && errorText != null) {
            editText.setError(outOfLimits ? errorText : null);
        }
    }

    /**
     * Drops everything but digits and the first decimal separator, turns the separator into a
     * point and cuts the fraction to the allowed digits, e.g. "12,3456" gives "12.34".
     */
    static String clean(String text) {
        StringBuilder result = new StringBuilder();
        int separator = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) {
                if (separator >= 0 && result.length() - separator > AmountFormatter.AMOUNT_DIGITS) {
                    continue;
                }
                result.append(c);
            } else if ((c == ',' || c == '.') && separator < 0) {
                if (result.length() == 0) {
                    result.append('0');
                }
                separator = result.length();
                result.append('.');
            }
        }
        return result.toString();
    }
}
