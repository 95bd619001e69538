/*
 * Lists the repeat periods of an automatic payment with their numeric type ids and label
 * resources, builds the label list for choosing one, and tells which periods need an extra number.
 */
package by.st.priormobile.enumes.autopayments;

import android.content.Context;

import by.st.priormobile.R;

import java.util.ArrayList;
import java.util.List;

public enum AutoPayPeriodType {
    ONE_TIME(10, R.string.autopayments_create_period_type_one_time),
    DAILY(20, R.string.autopayments_create_period_type_daily),
    ONCE_IN_N_DAYS(30, R.string.autopayments_create_period_type_every_few_days),
    ONCE_WEEK(40, R.string.autopayments_create_period_type_once_week),
    ONCE_MONTH_BY_DATE(50, R.string.autopayments_create_period_type_once_month_by_date),
    DAYS_BEFORE_END_OF_MONTH(60, R.string.autopayments_create_period_type_days_before_month_end);

    public int typeId;
    public int descriptionId;

    AutoPayPeriodType(int typeId, int descriptionId) {
        this.typeId = typeId;
        this.descriptionId = descriptionId;
    }

    public int getDescriptionId() {
        return descriptionId;
    }

    public int getTypeId() {
        return typeId;
    }

    public static List<String> getDescriptionsList(Context context) {
        List<String> descriptionsList = new ArrayList<>();
        // The loop starts at 1, so ONE_TIME is left out and list index i maps to values()[i + 1];
        // for example, index 0 is DAILY.
        for (int i = 1; i < AutoPayPeriodType.values().length; i++) {
            descriptionsList.add(context.getString(AutoPayPeriodType.values()[i].getDescriptionId()));
        }
        return descriptionsList;
    }

    public static boolean needPeriodValue(AutoPayPeriodType autoPayPeriodType) {
        // True only for ONCE_IN_N_DAYS and DAYS_BEFORE_END_OF_MONTH; any other value, including
        // null, gives false.
        return autoPayPeriodType == AutoPayPeriodType.ONCE_IN_N_DAYS || autoPayPeriodType == AutoPayPeriodType.DAYS_BEFORE_END_OF_MONTH;
    }
}
