package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * The bank's answer to the check of a started transfer (Transfers/CheckTransfer) as the transfer
 * confirmation screens read it: the name under which the same transfer is already saved among the
 * user's payments (null when it is not), and whether the money goes to the user's own account, so
 * that the transfer is not offered for saving.
 */
public class TransferCheckResult {

    @SerializedName("paymentName")
    private String paymentName;

    @SerializedName("ownAccount")
    private boolean ownAccount;

    /** @return the name of the saved payment the transfer repeats, or null */
    public String getExistingName() {
        return paymentName;
    }

    public boolean isOwnAccount() {
        return ownAccount;
    }
}
