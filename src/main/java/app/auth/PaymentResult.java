package app.auth;

import by.st.priormobile.beans.WebOplata;
import by.st.priormobile.beans.payment.BSService;

/**
 * The outcome of paying one service on the one-button pay screen: the payment the bank made (its
 * id and check text) or the error.
 */
public class PaymentResult {

    private final BSService service;
    private final WebOplata payment;
    private final String errorText;

    private PaymentResult(BSService service, WebOplata payment, String errorText) {
        this.service = service;
        this.payment = payment;
        this.errorText = errorText;
    }

    public static PaymentResult paid(BSService service, WebOplata payment) {
        return new PaymentResult(service, payment, null);
    }

    public static PaymentResult failed(BSService service, String errorText) {
        return new PaymentResult(service, null, errorText);
    }

    public BSService getService() {
        return service;
    }

    /** The bank's payment; null when it failed. */
    public WebOplata getPayment() {
        return payment;
    }

    /** The amount paid (or tried), as the service holds it. */
    public String getAmount() {
        return service.getPaymentSum();
    }

    public boolean isSuccess() {
        return payment != null;
    }

    /** Same as {@link #isSuccess()}. */
    public boolean isPaid() {
        return isSuccess();
    }

    public String getErrorText() {
        return errorText;
    }
}
