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
    private String cardId;

    private PaymentResult(BSService service, WebOplata payment, String errorText) {
        this.service = service;
        this.payment = payment;
        this.errorText = errorText;
    }

    /** Same as {@link #paid(BSService, WebOplata)}, from the given card. */
    public static PaymentResult paid(BSService service, WebOplata payment, String cardId) {
        PaymentResult result = paid(service, payment);
        result.cardId = cardId;
        return result;
    }

    /** Same as {@link #failed(BSService, String)}, from the given card. */
    public static PaymentResult failed(BSService service, String errorText, String cardId) {
        PaymentResult result = failed(service, errorText);
        result.cardId = cardId;
        return result;
    }

    /** The card paid from; null when not known. */
    public String getCardId() {
        return cardId;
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
