package app.auth;

import java.util.Calendar;
import java.util.Date;

/**
 * Day-boundary arithmetic on dates: start and end of a day, and the day before.
 */
public final class CalendarUtils {

    private CalendarUtils() {
    }

    /**
     * Moves the date itself to the start of its day.
     */
    public static void resetTime(Date date) {
        resetCalendarTime(Calendar.getInstance(), date);
    }

    /**
     * Moves the date itself to the start of its day, using the given calendar for the arithmetic.
     */
    public static void resetCalendarTime(Calendar calendar, Date date) {
        date.setTime(startOfDay(calendar, date).getTime());
    }

    /**
     * @return the same time of day one day earlier
     */
    public static Date shiftDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    /**
     * @return the first moment of the date's day
     */
    public static Date startOfDay(Calendar calendar, Date date) {
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date getDayStart(Calendar calendar, Date date) {
        return startOfDay(calendar, date);
    }

    public static Date withStartOfDay(Calendar calendar, Date date) {
        return startOfDay(calendar, date);
    }

    /**
     * @return the last moment of the date's day
     */
    public static Date withEndOfDay(Calendar calendar, Date date) {
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND));
        return calendar.getTime();
    }
}
