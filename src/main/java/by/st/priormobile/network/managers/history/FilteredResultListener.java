/*
 * Final step of the card range path. result holds the stored statements for the queried range.
 * Unless exclusiveStart is set, downloaded statements are added to it when their statement number
 * is one of the requested ids and their date lies within startDate to endDate inclusive. The
 * merged list goes to onSuccess, and any download error goes to onError afterwards.
 */
package by.st.priormobile.network.managers.history;

import by.st.mbank_utils.exceptions.MBNetworkException;

import app.auth.BooleanCallback;
import app.auth.StatementEntity;

import java.util.List;

public class FilteredResultListener implements BooleanCallback<List<StatementEntity>> {
    public final FilteredStatementCallback owner;
    public final List statements;
    public final MBNetworkException error;

    public FilteredResultListener(FilteredStatementCallback owner, List statements, MBNetworkException error) {
        this.owner = owner;
        this.statements = statements;
        this.error = error;
    }

    @Override
    public void onResult(List<StatementEntity> result) {
        // Add loaded statements of the requested accounts that fall into the date range
        if (!owner.exclusiveStart && statements != null)
            for (StatementEntity tmp : (List<StatementEntity>) statements)
                if (owner.accountIds.contains(tmp.getStatementNumber()) &&
                        CardStatementManager.isStatementInRange(tmp,
                                owner.startDate,
                                owner.endDate))
                    result.add(tmp);

        owner.callback.onSuccess(result);

        if (error != null)
            owner.callback.onError(error);
    }
}
