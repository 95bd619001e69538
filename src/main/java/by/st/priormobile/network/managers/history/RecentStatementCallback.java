/*
 * Continues the recent card path after loadStatements: whether the download succeeded or failed,
 * it reads the recent stored statements for the same ids and count from CardStatementStorage and
 * hands them, with the downloaded list and error, to RecentResultListener.
 */
package by.st.priormobile.network.managers.history;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;

import app.auth.CardListCallback;
import app.auth.StatementEntity;
import app.auth.CardStatementStorage;

import java.util.List;

public final class RecentStatementCallback
        implements CardStatementManager.ResultCallback<StatementEntity, MBNetworkException> {
    public final List accountIds;
    public final Context context;
    public final int count;
    public final CardListCallback callback;

    public RecentStatementCallback(Context context, List accountIds, int count, CardListCallback callback) {
        this.context = context;
        this.accountIds = accountIds;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void onResult(List<StatementEntity> result, MBNetworkException error) {
        // A failed download still reaches here with a null list, so storage alone can answer the
        // request.
        CardStatementStorage.loadRecentStatements(
                context,
                accountIds,
                count, new RecentResultListener(this, result, error));
    }
}
