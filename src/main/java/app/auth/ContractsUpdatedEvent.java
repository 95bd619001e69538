package app.auth;

import java.util.List;

import by.st.mbank_utils.exceptions.MBNetworkException;
import selmenix.MBankContract;

/**
 * The contracts loaded again after the user changed them (e.g. their visibility); reaches the subscribers
 * of {@link ContractsLoadedEvent} too.
 */
public class ContractsUpdatedEvent extends ContractsLoadedEvent {

    public ContractsUpdatedEvent(List<MBankContract> contracts, MBNetworkException error, boolean consumed) {
        super(contracts, error, consumed);
    }
}
