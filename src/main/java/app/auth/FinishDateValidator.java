package app.auth;

import android.content.Context;
import android.text.TextUtils;

import by.st.priormobile.R;
import by.st.priormobile.items.common.BaseDateItem;

import java.util.Calendar;
import java.util.Date;

/**
 * {@link BaseDateItem} value validator.
 */
public class FinishDateValidator implements Validator<BaseDateItem> {

    public Context context;

    public Date finishDate;

    /**
     * Initialize a new instance of {@code FinishDateValidator} class.
     *
     * @param context    context
     * @param finishDate end date
     */
    public FinishDateValidator(Context context, Date finishDate) {
        this.context = context;
        this.finishDate = finishDate;
    }

    /**
     * Validate date item.
     *
     * @param source input date item
     * @return <code>true</code> if all criteria matched, otherwise <code>false</code>
     */
    @Override
    public boolean validate(BaseDateItem source) {
        Calendar calendar = source.getCalendarCopy();

        // Empty text or a missing calendar reports the empty-date error.
        if (!TextUtils.isEmpty(source.getText()) && calendar != null) {
            // Passes only when finishDate is set and the date is on or after it; an equal time
            // passes. A null finishDate always fails with the finish-date error.
            if (finishDate != null && !calendar.getTime().before(finishDate))
                return true;
            else {
                source.setError(context.getString(R.string.autopayments_create_error_date_finish_value));
                return false;
            }
        } else {
            source.setError(context.getString(R.string.autopayments_create_error_date_empty));
            return false;
        }
    }
}
