package app;

import java.util.Date;

import app.auth.TransactionRecord;

/**
 * An operation that is posted: its date is the posting date, and it also knows when it was made.
 */
public interface PostedTransaction extends TransactionRecord {

    Date getTransactionDate();
}
