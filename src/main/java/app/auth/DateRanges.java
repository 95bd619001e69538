package app.auth;

import java.util.Calendar;
import java.util.Date;

import by.st.priormobile.R;
import by.st.priormobile.utils.DateRange;

/**
 * The preset periods of the history and CRM date filters, by type code: 1 today, 2 yesterday,
 * 3 last week, 4 last month, 5 last three months, 6 all time (from the epoch), 7 a period picked
 * by hand (it starts as the last month).
 */
public final class DateRanges {

    private DateRanges() {
    }

    /**
     * @return the period of the type counted back from the given moment: from the start of its
     * first day to the given moment (the end of the day for yesterday)
     */
    public static DateRange getRange(Calendar now, int type) {
        Date moment = now.getTime();
        Calendar calendar = (Calendar) now.clone();
        Date end = new Date(moment.getTime());
        Date start;
        switch (type) {
            case 1:
                start = CalendarUtils.startOfDay(calendar, moment);
                break;
            case 2:
                Date yesterday = CalendarUtils.shiftDate(moment);
                start = CalendarUtils.startOfDay(calendar, yesterday);
                end = CalendarUtils.withEndOfDay(calendar, yesterday);
                break;
            case 3:
                start = daysBack(calendar, moment, Calendar.DAY_OF_MONTH, 7);
                break;
            case 5:
                start = daysBack(calendar, moment, Calendar.MONTH, 3);
                break;
            case 6:
                start = new Date(0);
                break;
            case 4:
            case 7:
            default:
                start = daysBack(calendar, moment, Calendar.MONTH, 1);
                break;
        }
        return new DateRange(start, end);
    }

    /**
     * @return the period of the type counted back from now
     */
    public static DateRange getRange(int type) {
        return getRange(Calendar.getInstance(), type);
    }

    /**
     * Same as {@link #getRange(int)}.
     */
    public static DateRange of(int type) {
        return getRange(type);
    }

    /**
     * @return the string resource naming the type
     */
    public static int getNameResId(int type) {
        switch (type) {
            case 1:
                return R.string.date_range_today;
            case 2:
                return R.string.date_range_yesterday;
            case 3:
                return R.string.date_range_week;
            case 5:
                return R.string.date_range_three_months;
            case 6:
                return R.string.date_range_all;
            case 7:
                return R.string.date_range_period;
            case 4:
            default:
                return R.string.date_range_month;
        }
    }

    /**
     * Same as {@link #getNameResId(int)}.
     */
    public static int getName(int type) {
        return getNameResId(type);
    }

    private static Date daysBack(Calendar calendar, Date moment, int field, int amount) {
        calendar.setTime(moment);
        calendar.add(field, -amount);
        return CalendarUtils.startOfDay(calendar, calendar.getTime());
    }
}
