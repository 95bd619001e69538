package app.auth;

/**
 * Answer to the confirmation of a transfer: the request id of the made transfer and, when the
 * issuer asks for a 3-D Secure check of the source card first, the data of that check.
 */
public class TransferResult {

    private int requestId;
    private VerificationParams verification;

    public int getRequestId() {
        return requestId;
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
