package app.auth;

/**
 * Posted on the app's event bus after the server changed an autopayment's status.
 */
public class StatusChangedEvent {
    private final int paymentId;
    private final int status;

    public StatusChangedEvent(int paymentId, int status) {
        this.paymentId = paymentId;
        this.status = status;
    }

    public int getPaymentId() {
        return paymentId;
    }

    public int getStatus() {
        return status;
    }
}
