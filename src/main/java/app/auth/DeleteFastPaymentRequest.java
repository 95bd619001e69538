/*
 * Holds one string value, set by the constructor and read through getValue.
 */
package app.auth;

public class DeleteFastPaymentRequest {
    public String value;

    public DeleteFastPaymentRequest(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
