package common;

import java.util.Date;

import app.auth.DayTimeUtils;

/**
 * Same as {@link DayTimeUtils}: the first and the last moment of a date's day.
 */
public final class DateRangeUtils {

    private DateRangeUtils() {
    }

    public static Date toStartOfDay(Date date) {
        return DayTimeUtils.startOfDay(date);
    }

    public static Date toEndOfDay(Date date) {
        return DayTimeUtils.endOfDay(date);
    }
}
