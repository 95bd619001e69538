package app.auth;

import android.content.Context;

import by.st.priormobile.R;
import by.st.priormobile.utils.DateRange;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Day headers of date-grouped lists ("Today", "Yesterday" or the date), and the joining of the
 * date ranges that cached history covers.
 */
public final class HeaderDateFormatter {

    private HeaderDateFormatter() {
    }

    /**
     * @return "today" or "yesterday" for those days, otherwise the date in the given pattern
     */
    public static String format(Context context, Date date, Calendar calendar, String pattern) {
        calendar.setTime(new Date());
        int todayYear = calendar.get(Calendar.YEAR);
        int todayDay = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        int yesterdayYear = calendar.get(Calendar.YEAR);
        int yesterdayDay = calendar.get(Calendar.DAY_OF_YEAR);

        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        if (year == todayYear && day == todayDay) {
            return context.getString(R.string.header_date_today);
        }
        if (year == yesterdayYear && day == yesterdayDay) {
            return context.getString(R.string.header_date_yesterday);
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * @return true when the ranges share at least one moment
     */
    public static boolean overlaps(DateRange first, DateRange second) {
        return !first.getStart().after(second.getEnd()) && !second.getStart().after(first.getEnd());
    }

    /**
     * @return the range that covers both ranges
     */
    public static DateRange merge(DateRange first, DateRange second) {
        Date start = first.getStart().before(second.getStart()) ? first.getStart() : second.getStart();
        Date end = first.getEnd().after(second.getEnd()) ? first.getEnd() : second.getEnd();
        return new DateRange(start, end);
    }

    /**
     * Joins two ranges that do not overlap: ranges at most a day apart become one range, otherwise
     * only the later (newer) range is kept, since a single range cannot cover the gap.
     */
    public static DateRange bridge(DateRange first, DateRange second) {
        DateRange earlier = first.getStart().before(second.getStart()) ? first : second;
        DateRange later = earlier == first ? second : first;
        long gap = later.getStart().getTime() - earlier.getEnd().getTime();
        if (gap <= TimeUnit.DAYS.toMillis(1)) {
            return merge(first, second);
        }
        return later;
    }
}
