package app.auth;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses dates with the app's patterns and compares calendar days.
 */
public final class DateFormatUtils {

    /** Locale of dates shown to the user (Russian month names). */
    public static final Locale DEFAULT_LOCALE = new Locale("ru", "RU");

    /** Locale for dates exchanged with the server, so digits and names do not depend on the device. */
    public static final Locale LOCALE = Locale.US;

    private DateFormatUtils() {
    }

    /**
     * @return the date in the given pattern, or an empty string for a null date
     */
    public static String format(Date date, String pattern) {
        return format(date, pattern, DEFAULT_LOCALE);
    }

    public static String format(Date date, String pattern, Locale locale) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    /** Same as {@link #format(Date, String)}. */
    public static String formatDate(Date date, String pattern) {
        return format(date, pattern);
    }

    /**
     * @return the parsed date, or null when the text is null or does not match the format
     */
    public static Date parseDate(String text, SimpleDateFormat format) {
        if (text == null) {
            return null;
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * @return true when both dates fall on the same calendar day; the calendar is reused for the check
     */
    public static boolean isSameDay(Calendar calendar, Date first, Date second) {
        return isSameDay(calendar, (Calendar) calendar.clone(), first, second);
    }

    /**
     * @return true when both dates fall on the same calendar day; the two calendars are reused for the check
     */
    public static boolean isSameDay(Calendar firstCalendar, Calendar secondCalendar, Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        firstCalendar.setTime(first);
        secondCalendar.setTime(second);
        return firstCalendar.get(Calendar.YEAR) == secondCalendar.get(Calendar.YEAR)
                && firstCalendar.get(Calendar.DAY_OF_YEAR) == secondCalendar.get(Calendar.DAY_OF_YEAR);
    }
}
