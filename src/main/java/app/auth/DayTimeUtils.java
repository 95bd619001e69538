package app.auth;

import java.util.Calendar;
import java.util.Date;

/**
 * The first and the last moment of a date's day.
 */
public final class DayTimeUtils {

    private DayTimeUtils() {
    }

    public static Date startOfDay(Date date) {
        return CalendarUtils.startOfDay(Calendar.getInstance(), date);
    }

    public static Date endOfDay(Date date) {
        return CalendarUtils.withEndOfDay(Calendar.getInstance(), date);
    }
}
