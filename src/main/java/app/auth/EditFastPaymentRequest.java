package app.auth;

/**
 * Posted on the app's event bus when the user renamed a saved (fast) payment, so lists showing it
 * take the new name.
 */
public class EditFastPaymentRequest {

    private final String paymentId;
    private final String newName;

    public EditFastPaymentRequest(String paymentId, String newName) {
        this.paymentId = paymentId;
        this.newName = newName;
    }

    /** Id of the saved payment, as text. */
    public String getPaymentId() {
        return paymentId;
    }

    public String getNewName() {
        return newName;
    }
}
