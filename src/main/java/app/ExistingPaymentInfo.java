package app;

import app.auth.TransferCheckResult;

/**
 * The check of a started transfer as the foreign-card confirmation reads it: the name of the saved
 * payment the transfer repeats and whether there is one.
 */
public class ExistingPaymentInfo extends TransferCheckResult {

    /** @return the saved payment's name, or null when the transfer is not saved */
    public String getPaymentName() {
        return getExistingName();
    }

    public boolean isExisting() {
        return getExistingName() != null;
    }
}
