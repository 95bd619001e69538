package app.auth;

import com.google.gson.annotations.SerializedName;

/**
 * The same answer as {@link ExistCheckResult} with the already made transfer's id (null when there is
 * none) and whether it has been processed.
 */
public class TransferExistResult extends ExistCheckResult {

    @SerializedName("transferId")
    private String transferId;

    @SerializedName("processed")
    private boolean processed;

    public String getTransferId() {
        return transferId;
    }

    public boolean isProcessed() {
        return processed;
    }
}
