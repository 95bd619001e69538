package app.auth;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.payment.BSAmount;

/**
 * Describes the amount a payment form allows, e.g. "from 1.00 to 500.00".
 */
public class MoneyFormatter {

    /**
     * @param limits       the form's amount; null gives an empty text
     * @param withCurrency true to end the text with the currency code
     */
    public String format(BSAmount limits, boolean withCurrency) {
        if (limits == null) {
            return "";
        }
        String currency = limits.getCurrencyStr();
        String text = PriorMobileApp.getAppFromCompanion().getString(R.string.payments_amount_limits,
                AmountFormatter.formatAmount(limits.getMinAmountDouble(), currency),
                AmountFormatter.formatAmount(limits.getMaxAmountDouble(), currency));
        return withCurrency && currency != null ? text + " " + currency : text;
    }
}
