/*
 * Final step of the recent card path: appends the downloaded statements, if any, to the stored
 * list and hands the caller the newest owner.count of the combined list through
 * StatementRequests.takeLatest, then any download error.
 */
package by.st.priormobile.network.managers.history;

import by.st.mbank_utils.exceptions.MBNetworkException;

import app.auth.BooleanCallback;
import app.auth.StatementEntity;
import app.auth.StatementRequests;

import java.util.List;

public class RecentResultListener implements BooleanCallback<List<StatementEntity>> {
    public final RecentStatementCallback owner;
    public final List statements;
    public final MBNetworkException error;

    public RecentResultListener(RecentStatementCallback owner, List rentStatements, MBNetworkException error) {
        this.owner = owner;
        statements = rentStatements;
        this.error = error;
    }

    @Override
    public void onResult(List<StatementEntity> result) {
        // Stored and downloaded statements share one list before the count is applied, so either
        // source can fill it.
        if (statements != null)
            result.addAll(statements);

        owner.callback.onSuccess(StatementRequests.takeLatest(owner.count, (List) result));
        if (error != null)
            owner.callback.onError(error);
    }
}
