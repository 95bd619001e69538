/*
 * Checks a date item in three steps: a missing date, then a date before the coming midnight, then
 * the day limit for monthly-by-date payments. It stops at the first failure, puts a localized
 * message on the item and returns false, and it returns true only when every step passes.
 */
package by.st.priormobile.validators.autopayments;

import android.content.Context;

import by.st.priormobile.R;
import by.st.priormobile.enumes.autopayments.AutoPayPeriodType;
import by.st.priormobile.items.common.BaseDateItem;

import app.auth.Validator;

import java.util.Calendar;

/**
 * Start date of a new autopayment: chosen, not before tomorrow, and for a monthly payment by date
 * a day every month has (up to the 28th).
 */
public class StartDateValidator implements Validator<BaseDateItem> {

    public final Context context;
    public final AutoPayPeriodType periodType;

    public StartDateValidator(Context context, AutoPayPeriodType periodType) {
        this.context = context;
        this.periodType = periodType;
    }

    @Override
    public boolean apply(BaseDateItem item) {
        Calendar date = item.getCalendarCopy();
        if (date == null) {
            item.setError(context.getString(R.string.autopayments_create_error_date_empty));
            return false;
        }
        // The boundary is midnight at the start of tomorrow in the device's time zone, so any time
        // on tomorrow's date passes; for example, today at 23:59 fails.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 0);
        tomorrow.set(Calendar.MINUTE, 0);
        tomorrow.set(Calendar.SECOND, 0);
        tomorrow.set(Calendar.MILLISECOND, 0);
        if (date.before(tomorrow)) {
            item.setError(context.getString(R.string.autopayments_create_error_start_date));
            return false;
        }
        // The day limit holds only for the by-date monthly period; other periods accept the 29th
        // to the 31st.
        if (periodType == AutoPayPeriodType.ONCE_MONTH_BY_DATE && date.get(Calendar.DAY_OF_MONTH) > 28) {
            item.setError(context.getString(R.string.autopayments_create_error_month_day));
            return false;
        }
        return true;
    }
}
