/*
 * Keeps one stored date range per object ID and type code, and widens it as new ranges come in.
 * Callers go through updateRange or its wrappers for type codes 1, 2 and 3. updateRange adjusts
 * and normalizes the requested dates, then looks up the stored record through the application's
 * greenDAO session. It combines the stored and requested ranges and writes the result back with
 * insert-or-replace. A missing record surfaces as DaoException and leads to a fresh record
 * instead; updateFromEntries first picks the range end from a list of entries.
 */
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

public class DataCacheHelper {
    /**
     * Builds a record from the ID, type code and both dates, stores it at once and returns that
     * same instance.
     */
    public static PeriodRecord createCacheInfo(Context context, String objectId, Integer objectType, Date startDate, Date endDate) {
        PeriodRecord periodRecord = new PeriodRecord();
        periodRecord.setLabel(objectId);
        periodRecord.setCount(objectType);
        periodRecord.setStartDate(startDate);
        periodRecord.setEndDate(endDate);
        save(context, periodRecord);
        return periodRecord;
    }

    public static MBankDataCacheInfoDao getDao(Context context) {
        // Requires the application context to be PriorMobileApp; any other Application class fails
        // this cast with ClassCastException.
        PriorMobileApp priorMobileApp = (PriorMobileApp) context.getApplicationContext();
        return priorMobileApp.getDaoSession().getMBankDataCacheInfoDao();
    }

    public static PeriodRecord findCacheInfo(Context context, String objectId, Integer objectType) throws DaoException {
        QueryBuilder<PeriodRecord> builder = getDao(context).queryBuilder();
        builder.where(builder.and(MBankDataCacheInfoDao.Properties.TableObjectID.eq(objectId), MBankDataCacheInfoDao.Properties.TableObjectType.eq(objectType)));
        // uniqueOrThrow raises DaoException when no row matches, and updateRange relies on that
        // exception to fall back to creating a record.
        return builder.uniqueOrThrow();
    }

    public static void save(Context context, PeriodRecord periodRecord) {
        getDao(context).insertOrReplace(periodRecord);
    }

    /**
     * Nothing is returned, so any effect reaches callers only through the two Date objects passed
     * in; one Calendar instance is reused for both dates.
     */
    public static void normalizeDates(Date startDate, Date endDate) {
        Calendar calendar = Calendar.getInstance();
        CalendarUtils.resetTime(endDate);
        CalendarUtils.resetCalendarTime(calendar, endDate);
        CalendarUtils.resetCalendarTime(calendar, startDate);
    }

    public static void updateRange(Context context, String objectId, Integer objectType, Date startDate, Date endDate) {
        try {
            Calendar calendar = Calendar.getInstance();
            Date now = new Date();
            // An end date on the current day is replaced by the result of shiftDate before
            // normalization, and that replaced value is also what the catch block stores.
            if (DateFormatUtils.isSameDay(calendar, now, endDate)) {
                endDate = CalendarUtils.shiftDate(endDate);
            }
            normalizeDates(startDate, endDate);
            // A range still reversed after normalization is dropped without reading or writing
            // storage.
            if (startDate.getTime() > endDate.getTime()) {
                return;
            }
            PeriodRecord record = findCacheInfo(context, objectId, objectType);
            Date storedStart = record.getStartDate();
            Date storedEnd = record.getEndDate();
            DateRange storedRange = new DateRange(storedStart, storedEnd);
            DateRange newRange = new DateRange(startDate, endDate);
            DateRange combined = null;
            // Overlapping ranges are merged and disjoint ones go to bridge; either way the stored
            // range is replaced by the single range the helper returns.
            if (HeaderDateFormatter.overlaps(storedRange, newRange)) {
                combined = HeaderDateFormatter.merge(storedRange, newRange);
            } else {
                combined = HeaderDateFormatter.bridge(storedRange, newRange);
            }
            record.setStartDate(combined.getStart());
            record.setEndDate(combined.getEnd());
            save(context, record);
        } catch (DaoException e) {
            // No stored record yet: create one for the requested range.
            createCacheInfo(context, objectId, objectType, startDate, endDate);
        }
    }

    public static void updateTypeThreeRange(Context context, String objectId, Date startDate, Date endDate) {
        updateRange(context, objectId, 3, startDate, endDate);
    }

    /**
     * Sorts the caller's list in place, then reverses it. Example: a reversed order of unconfirmed
     * A, confirmed B, confirmed C stops at B and uses B's date as the range end. An empty list, or
     * one with no confirmed entry, keeps endDate.
     */
    public static void updateFromEntries(Context context, String objectId, List<StatementEntity> list, Date startDate, Date endDate) {
        if (list.size() == 0) {
            updateRange(context, objectId, 1, startDate, endDate);
            return;
        }
        Collections.sort(list);
        Collections.reverse(list);
        Iterator<StatementEntity> it = list.iterator();
        // With no final entry, the range ends at endDate.
        Date rangeEnd = endDate;
        while (true) {
            if (it.hasNext()) {
                StatementEntity statementEntity = it.next();
                if (statementEntity.isConfirmed()) {
                    // Cloned so the date handed to updateRange is a separate object from the
                    // entry's own date.
                    rangeEnd = (Date) statementEntity.getDate().clone();
                    break;
                }
            } else {
                break;
            }
        }
        updateRange(context, objectId, 1, startDate, rangeEnd);
    }

    public static void updateTypeTwoRange(Context context, String objectId, Date startDate, Date endDate) {
        updateRange(context, objectId, 2, startDate, endDate);
    }
}
