/*
 * Last step of the recent contract-history path: passes the newest owner.count stored operations
 * to the caller through StatementRequests.takeLatest, then reports the download error kept from
 * ContractStatementCallback, if there was one.
 */
package by.st.priormobile.network.managers.history;

import by.st.mbank_utils.exceptions.MBNetworkException;

import app.auth.StatementRequests.ContractOperation;
import app.auth.BooleanCallback;
import app.auth.StatementRequests;

import java.util.List;

public class ContractFallbackListener implements BooleanCallback<List<ContractOperation>> {
    public final ContractStatementCallback owner;
    public final MBNetworkException error;

    public ContractFallbackListener(ContractStatementCallback owner, MBNetworkException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void onResult(List<ContractOperation> result) {
        owner.callback.onSuccess(StatementRequests.takeLatest(owner.count, (List) result));
        // onError comes after onSuccess, so a caller sees stored data even when the download
        // failed.
        if (error != null)
            owner.callback.onError(error);
    }
}
