package app.auth;

import by.st.priormobile.R;
import by.st.priormobile.items.common.BaseTwoLineEditItem;

/**
 * The count of payments after which an autopayment ends: a whole number above zero.
 */
public class FinishValueValidator implements Validator<BaseTwoLineEditItem> {

    @Override
    public boolean apply(BaseTwoLineEditItem item) {
        if (AmountFormatter.parseDays(item.getText()) > 0) {
            return true;
        }
        item.setError(item.context.getString(R.string.autopayments_create_error_count));
        return false;
    }
}
