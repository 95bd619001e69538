package app.auth;

import java.util.List;

import by.st.mbank_utils.exceptions.MBNetworkException;

/**
 * Posted on the event bus when the latest operations of the cards and contracts asked for by
 * {@link StatementRequests#load} have been loaded, or their load failed.
 */
public class CardStatementsReceivedEvent {

    private final List<Transaction> statements;
    private final MBNetworkException error;

    public CardStatementsReceivedEvent(List<Transaction> statements, MBNetworkException error) {
        this.statements = statements;
        this.error = error;
    }

    /** @return the operations, newest first; null when the load failed */
    public List<Transaction> getStatements() {
        return statements;
    }

    /** @return the load's error, or null when the operations were loaded */
    public MBNetworkException getError() {
        return error;
    }
}
