/*
 * Continues the card range path after loadStatements: with the downloaded list (or null) and any
 * error in hand, it queries CardStatementStorage for the requested range and passes everything to
 * FilteredResultListener, which uses this object's fields to filter and report.
 */
package by.st.priormobile.network.managers.history;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;

import app.auth.CardListCallback;
import app.auth.StatementEntity;
import app.auth.CardStatementStorage;

import java.util.Date;
import java.util.List;

public final class FilteredStatementCallback
        implements CardStatementManager.ResultCallback<StatementEntity, MBNetworkException> {
    public final boolean exclusiveStart;
    public final CardListCallback callback;
    public final List accountIds;
    public final Context context;
    public final Date startDate;
    public final Date endDate;

    public FilteredStatementCallback(Date endDate, boolean exclusiveStart, Context context, List accountIds, Date startDate, CardListCallback callback) {
        this.endDate = endDate;
        this.exclusiveStart = exclusiveStart;
        this.context = context;
        this.accountIds = accountIds;
        this.startDate = startDate;
        this.callback = callback;
    }

    @Override
    public void onResult(List<StatementEntity> result, final MBNetworkException error) {
        // For endDate 12:00:00.000 with exclusiveStart set, the storage query ends at
        // 11:59:59.999, while the filter in FilteredResultListener still uses the unshifted
        // endDate.
        Date tmpDate = (Date) endDate.clone();
        // Move the end one millisecond back when the flag is set
        tmpDate = exclusiveStart ? new Date(endDate.getTime() - 1) : tmpDate;
        CardStatementStorage.loadStatementsInRange(
                context,
                accountIds, startDate, tmpDate,
                new FilteredResultListener(this, result, error));
    }
}
