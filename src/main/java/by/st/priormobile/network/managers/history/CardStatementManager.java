/*
 * Loads card statements for a list of account ids and merges them with stored data. loadStatements
 * downloads through StatementLoader, saves the result with CardStatementStorage and passes the
 * saved list, or null plus the error, to a ResultCallback. loadRecentStatements and
 * loadStatementsInRange hand that result to RecentStatementCallback or FilteredStatementCallback,
 * which then read CardStatementStorage. A failed download therefore still ends in onSuccess with
 * stored data, followed by onError.
 */
package by.st.priormobile.network.managers.history;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.utils.DateRange;

import app.auth.DateRanges;
import app.auth.CardListCallback;
import app.auth.BooleanCallback;
import app.auth.StatementLoader;
import app.auth.TransactionRecord;
import app.auth.CardStatementStorage;
import app.auth.StatementEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CardStatementManager {
    /**
     * loadStatements fills exactly one argument: the saved list with a null error on success, or
     * the error with a null list on failure.
     */
    public interface ResultCallback<T, E> {
        void onResult(List<T> result, E error);
    }

    public static boolean isStatementInRange(TransactionRecord statement, Date start, Date end) {
        return isStatementDateInRange(statement, start, end);
    }

    /**
     * Both bounds are inclusive: with start at 1000 ms and end at 2000 ms, statements dated 1000
     * and 2000 pass and 2001 does not.
     */
    public static boolean isStatementDateInRange(TransactionRecord statement, Date start, Date end) {
        long date = statement.getDate().getTime();
        return start.getTime() <= date && end.getTime() >= date;
    }

    public static void loadStatements(Context context, final List<String> accountIds, final Date startDate,
                                      final Date endDate, final ResultCallback<StatementEntity, MBNetworkException> callback,
                                      String logTag) {

        // A private copy of the ids is given to the loader and storage, so the caller's list is
        // not shared with these calls.
        final List<String> accounts = new ArrayList<String>(accountIds.size()) {{
            addAll(accountIds);
        }};
        StatementLoader.loadCardStatements(context, accounts,
                startDate, endDate,
                new CardListCallback<StatementEntity>() {
                    @Override
                    public void onSuccess(List<StatementEntity> result) {
                        // The downloaded list is first saved for this exact range; the caller then
                        // gets the list handed back by the save callback.
                        CardStatementStorage.saveStatements(context,
                                accounts,
                                result, startDate, endDate,
                                new BooleanCallback<List<StatementEntity>>() {
                                    @Override
                                    public void onResult(List<StatementEntity> result) {
                                        callback.onResult(result, null);
                                    }
                                });
                    }

                    @Override
                    public void onError(MBNetworkException error) {
                        callback.onResult(null, error);
                    }
                }, logTag);
    }

    public static void loadRecentStatements(Context context, final List<String> accountIds, final int count,
                                            final CardListCallback<TransactionRecord> callback,
                                            String logTag) {
        // Null or empty ids end the call at once with an empty success and no download.
        if (accountIds == null || accountIds.isEmpty()) {
            callback.onSuccess(new ArrayList<TransactionRecord>());
            return;
        }

        Calendar calendar = Calendar.getInstance();
        // The range comes from DateRanges.getRange with the current time and the argument 3; Date
        // is mutable, so clones are passed on and the range's own objects stay untouched.
        final DateRange range = DateRanges.getRange(calendar, 3);
        Date endDate = range.getEndDate();
        Date startDate = range.getStartDate();
        loadStatements(context, accountIds, (Date) startDate.clone(), (Date) endDate.clone(),
                new RecentStatementCallback(context, accountIds, count, callback),
                logTag);
    }

    public static void loadStatementsInRange(Context context, final List<String> accountIds, final Date startDate, final Date endDate,
                                             final boolean exclusiveStart,
                                             final CardListCallback<StatementEntity> callback, String logTag) {
        if (accountIds == null || accountIds.isEmpty()) {
            callback.onSuccess(new ArrayList<StatementEntity>());
            return;
        }

        // The loader gets clones, while FilteredStatementCallback keeps the caller's own Date
        // objects for the later storage query and filtering.
        loadStatements(context,
                accountIds, (Date) startDate.clone(),
                (Date) endDate.clone(), new FilteredStatementCallback(endDate, exclusiveStart, context, accountIds, startDate, callback),
                logTag);
    }

}
