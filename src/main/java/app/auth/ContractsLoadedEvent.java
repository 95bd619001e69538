package app.auth;

import java.util.ArrayList;
import java.util.List;

import by.st.mbank_utils.exceptions.MBNetworkException;
import selmenix.MBankContract;

/**
 * Posted on the event bus when the user's contracts (deposits, credits) have been loaded (or their load
 * failed), so the screens showing them show them. An event already handled by the screen that asked for
 * the load is marked consumed.
 */
public class ContractsLoadedEvent {

    private final List<MBankContract> contracts;
    private final MBNetworkException error;
    private final boolean consumed;

    public ContractsLoadedEvent(List<MBankContract> contracts, MBNetworkException error, boolean consumed) {
        this.contracts = contracts != null ? contracts : new ArrayList<>();
        this.error = error;
        this.consumed = consumed;
    }

    public List<MBankContract> getContracts() {
        return contracts;
    }

    /** @return the load's error, or null when the contracts were loaded */
    public MBNetworkException getError() {
        return error;
    }

    public boolean isConsumed() {
        return consumed;
    }
}
