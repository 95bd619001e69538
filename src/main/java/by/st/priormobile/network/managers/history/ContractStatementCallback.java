/*
 * Runs once a contract-statement download has finished, with e null on success, and reads the
 * latest stored operations for the same ids through ContractStatementStorage, using the
 * application context from PriorMobileApp.
 */
package by.st.priormobile.network.managers.history;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;

import app.auth.BooleanCallback;
import app.auth.CardListCallback;
import app.auth.ContractStatementStorage;

import java.util.List;

public final class ContractStatementCallback implements BooleanCallback<MBNetworkException> {
    public final List accountIds;
    public final int count;
    public final CardListCallback callback;

    public ContractStatementCallback(List accountIds, int count, CardListCallback callback) {
        this.accountIds = accountIds;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void onResult(MBNetworkException e) {
        final MBNetworkException mbNetworkEx = e;
        // Storage is read whether or not e is set; the error travels inside
        // ContractFallbackListener and is reported only after the stored data.
        ContractStatementStorage.loadRecentStatements(
                PriorMobileApp.getAppFromCompanion(),
                accountIds,
                count, new ContractFallbackListener(this, mbNetworkEx));
    }
}
