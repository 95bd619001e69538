package app.auth;

import android.content.Context;
import android.widget.EditText;

import by.st.priormobile.R;
import by.st.priormobile.beans.payment.BSAmount;

/**
 * Checks an entered amount against the limits the payment form allows; the error is shown on the
 * field.
 */
public class AmountValidator implements Validator<EditText> {

    private final Context context;
    private final BSAmount limits;

    /** @param limits the form's amount; null allows any amount above zero */
    public AmountValidator(Context context, BSAmount limits) {
        this.context = context;
        this.limits = limits;
    }

    @Override
    public boolean validate(EditText field) {
        double amount = AmountFormatter.parseAmount(field.getText().toString().trim());
        if (limits == null) {
            if (amount > 0) {
                return true;
            }
            field.setError(context.getString(R.string.payments_amount_error_zero));
            return false;
        }
        String currency = limits.getCurrencyStr();
        if (amount < limits.getMinAmountDouble()) {
            field.setError(context.getString(R.string.amount_error_minimum,
                    AmountFormatter.formatAmount(limits.getMinAmountDouble(), currency), currency));
            return false;
        }
        if (amount > limits.getMaxAmountDouble()) {
            field.setError(context.getString(R.string.amount_error_maximum,
                    AmountFormatter.formatAmount(limits.getMaxAmountDouble(), currency), currency));
            return false;
        }
        return true;
    }
}
