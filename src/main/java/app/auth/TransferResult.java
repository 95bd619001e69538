package app.auth;

/**
 * Answer to the confirmation of a transfer: the request id of the made transfer, its receipt and,
 * when the issuer asks for a 3-D Secure check of the source card first, the data of that check.
 */
public class TransferResult {

    private int requestId;
    private TransferReceipt receipt;
    private VerificationParams verification;

    public int getRequestId() {
        return requestId;
    }

    /** Same as {@link #getRequestId()}: the id of the made transfer's payment. */
    public int getCode() {
        return requestId;
    }

    /** Same as {@link #getRequestId()}. */
    public int getOperationInfo() {
        return requestId;
    }

    /** Same as {@link #getRequestId()}. */
    public int getDescription() {
        return requestId;
    }

    /** Same as {@link #getDetails()}. */
    public TransferReceipt getDocument() {
        return getDetails();
    }

    /** The receipt of the made transfer; an answer without one gives an empty receipt. */
    public TransferReceipt getDetails() {
        return receipt == null ? new TransferReceipt() : receipt;
    }

    /** True when the transfer completes only after the 3-D Secure check. */
    public boolean needsVerification() {
        return verification != null && verification.getAcsUrl() != null && verification.getPaReq() != null;
    }

    public VerificationParams getVerificationParams() {
        return verification == null ? new VerificationParams() : verification;
    }

    /** Same as {@link #getVerificationParams()}. */
    public VerificationParams getVerificationData() {
        return getVerificationParams();
    }
}
