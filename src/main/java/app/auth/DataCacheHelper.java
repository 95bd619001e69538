package app.auth;

import android.content.Context;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.utils.DateRange;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;

import selmenix.MBankDataCacheInfoDao;

/**
 * Keeps one stored date range per label and type, replacing it with a merge or bridge of the old
 * and new range.
 */
public class DataCacheHelper {
    public static PeriodRecord createCacheInfo(Context context, String str, Integer num, Date date, Date date2) {
        PeriodRecord periodRecord = new PeriodRecord();
        periodRecord.setLabel(str);
        periodRecord.setCount(num);
        periodRecord.setStartDate(date);
        periodRecord.setEndDate(date2);
        save(context, periodRecord);
        return periodRecord;
    }

    public static MBankDataCacheInfoDao getDao(Context context) {
        PriorMobileApp priorMobileApp = (PriorMobileApp) context.getApplicationContext();
        return priorMobileApp.getDaoSession().getMBankDataCacheInfoDao();
    }

    public static PeriodRecord findCacheInfo(Context context, String str, Integer num) throws DaoException {
        QueryBuilder<PeriodRecord> builder = getDao(context).queryBuilder();
        builder.where(builder.and(MBankDataCacheInfoDao.Properties.TableObjectID.eq(str), MBankDataCacheInfoDao.Properties.TableObjectType.eq(num)));
        // uniqueOrThrow throws DaoException when no row matches, which updateRange catches to
        // create the record.
        return builder.uniqueOrThrow();
    }

    public static void save(Context context, PeriodRecord periodRecord) {
        // insertOrReplace overwrites a row with the same key, so saving an updated record does not
        // duplicate it.
        getDao(context).insertOrReplace(periodRecord);
    }

    public static void normalizeDates(Date date, Date date2) {
        Calendar instance = Calendar.getInstance();
        CalendarUtils.resetTime(date2);
        CalendarUtils.resetCalendarTime(instance, date2);
        CalendarUtils.resetCalendarTime(instance, date);
    }

    public static void updateRange(Context context, String str, Integer num, Date date, Date date2) {
        try {
            Calendar instance = Calendar.getInstance();
            Date date3 = new Date();
            // An end date falling on today is shifted before normalizing.
            if (DateFormatUtils.isSameDay(instance, date3, date2)) {
                date2 = CalendarUtils.shiftDate(date2);
            }
            normalizeDates(date, date2);
            // A range that is empty after normalizing is not stored.
            if (date.getTime() > date2.getTime()) {
                return;
            }
            PeriodRecord d = findCacheInfo(context, str, num);
            Date startDate = d.getStartDate();
            Date endDate = d.getEndDate();
            DateRange dateRange = new DateRange(startDate, endDate);
            DateRange dateRange2 = new DateRange(date, date2);
            DateRange dateRange3 = null;
            // Overlapping ranges are merged; otherwise the stored and new range are joined by
            // bridge.
            if (HeaderDateFormatter.overlaps(dateRange, dateRange2)) {
                dateRange3 = HeaderDateFormatter.merge(dateRange, dateRange2);
            } else {
                dateRange3 = HeaderDateFormatter.bridge(dateRange, dateRange2);
            }
            d.setStartDate(dateRange3.getStart());
            d.setEndDate(dateRange3.getEnd());
            save(context, d);
        } catch (DaoException e) {
            // No stored record yet: create one for the requested range.
            createCacheInfo(context, str, num, date, date2);
        }
    }

    public static void updateTypeThreeRange(Context context, String str, Date date, Date date2) {
        updateRange(context, str, Integer.valueOf(3), date, date2);
    }

    public static void updateFromEntries(Context context, String str, List<StatementEntity> list, Date date, Date date2) {
        if (list.size() == 0) {
            updateRange(context, str, Integer.valueOf(1), date, date2);
            return;
        }
        // Sorting and then reversing walks the entries in descending natural order; the caller's
        // list is reordered in place.
        Collections.sort(list);
        Collections.reverse(list);
        Iterator<StatementEntity> it = list.iterator();
        // With no final entry, the range ends at date2.
        Date clone = date2;
        while (true) {
            if (it.hasNext()) {
                StatementEntity statementEntity = (StatementEntity) it.next();
                if (statementEntity.isConfirmed()) {
                    // Cloned so later changes to the range end do not reach the entry's own date.
                    clone = (Date) statementEntity.getDate().clone();
                    break;
                }
            } else {
                break;
            }
        }
        updateRange(context, str, Integer.valueOf(1), date, clone);
    }

    public static void updateTypeTwoRange(Context context, String str, Date date, Date date2) {
        updateRange(context, str, Integer.valueOf(2), date, date2);
    }
}
