package app.auth;

import by.st.priormobile.R;
import by.st.priormobile.beans.payment.BSParameter;
import by.st.priormobile.beans.payment.BSServiceInfo;
import by.st.priormobile.views.MBEditText;

/**
 * Checks the receiver's account against the bank's rules for it: the length limits of the account
 * parameter (the fourth) of the service info the bank answered.
 */
public class AccountValidator implements Validator<MBEditText> {

    private final BSParameter account;

    public AccountValidator(BSServiceInfo serviceInfo) {
        this.account = BasePaymentFragment.findParameter(serviceInfo, 4);
    }

    @Override
    public boolean validate(MBEditText field) {
        final String text = field.getTextContent() == null ? "" : field.getTextContent().trim();
        if (account == null) {
            return !text.isEmpty();
        }
        final int min = AmountFormatter.toLength(account.getMinLength());
        final int max = AmountFormatter.toLength(account.getMaxLength());
        if (text.length() < min || (max > 0 && text.length() > max)) {
            field.setError(String.format(field.getContext().getString(
                    R.string.payment_free_info_receiver_error_account), min));
            field.requestFocus();
            return false;
        }
        field.setError(null);
        return true;
    }
}
