/*
 * Clamps the day count typed into an edit item to the range of the autopay period type, writes it
 * back and always accepts.
 */
package app.auth;

import by.st.priormobile.enumes.autopayments.AutoPayPeriodType;
import by.st.priormobile.items.common.BaseTwoLineEditItem;

public class PeriodValueValidator implements Validator<BaseTwoLineEditItem> {

    public AutoPayPeriodType periodType;

    public PeriodValueValidator(AutoPayPeriodType periodType) {
        this.periodType = periodType;
    }

    @Override
    public boolean apply(BaseTwoLineEditItem item) {
        int days = AmountFormatter.parseDays(item.getText());

        // Example: ONCE_IN_N_DAYS with 400 becomes 365 and with 0 becomes 1;
        // DAYS_BEFORE_END_OF_MONTH with 30 becomes 27.
        if (periodType == AutoPayPeriodType.ONCE_IN_N_DAYS) {
            if (days < 1) days = 1;
            else if (days > 365) days = 365;
        } else if (periodType == AutoPayPeriodType.DAYS_BEFORE_END_OF_MONTH) {
            // Any other period type keeps the parsed value unchanged.
            if (days < 0) days = 0;
            else if (days > 27) days = 27;
        }

        // Writes the clamped value back as text, so the item shows what is stored.
        item.setValue(String.valueOf(days));
        return true;
    }
}
