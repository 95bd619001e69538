package app.auth;

import by.st.priormobile.beans.WebOplata;

/**
 * Turns the bank's answer to a payment into the payment the result and check screens show.
 */
public class PaymentMapper {

    public WebOplata map(ServiceResponse response) {
        WebOplata payment = new WebOplata();
        payment.setPaymentId(response.getPaymentId());
        payment.setDate(response.getDate());
        payment.setTime(response.getTime());
        payment.setCheck(response.getCheck());
        payment.setDesc(response.getDescription());
        return payment;
    }
}
