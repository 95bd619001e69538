package app.auth;

import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.network.beans.payments.free.SavePaymentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the user's saved payments into the services the payment screens pay.
 */
public class ServiceMapper {

    /**
     * One service per saved payment, in the same order; a null list gives an empty one.
     */
    public List<BSService> map(List<SavePaymentBean> payments) {
        List<BSService> services = new ArrayList<>();
        if (payments == null) {
            return services;
        }
        for (SavePaymentBean payment : payments) {
            services.add(map(payment));
        }
        return services;
    }

    /**
     * The service keeps the saved payment's own name (the service name when it has none), its
     * account, currency and kind; the saved payment's id becomes the service's own item id.
     */
    public BSService map(SavePaymentBean payment) {
        String name = payment.getPaymentName() == null || payment.getPaymentName().isEmpty()
                ? payment.getServiceName() : payment.getPaymentName();
        BSService service = new BSService(payment.getServiceId(), name, payment.getPaymentAccount());
        service.setKind(payment.getKind());
        service.setSelfItemId(String.valueOf(payment.getId()));
        service.setPaymentCurrency(payment.getCurrIso());
        service.setAutoPayment(payment.getAutoPayment());
        return service;
    }
}
