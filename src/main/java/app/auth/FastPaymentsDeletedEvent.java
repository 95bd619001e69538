package app.auth;

import by.st.priormobile.network.beans.payments.free.SavePaymentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Posted on the app's event bus when the user deleted several saved (fast) payments at once.
 */
public class FastPaymentsDeletedEvent {

    private final List<SavePaymentBean> payments;

    /**
     * @param payments the deleted payments
     */
    public FastPaymentsDeletedEvent(List<SavePaymentBean> payments) {
        this.payments = payments == null ? new ArrayList<SavePaymentBean>() : new ArrayList<>(payments);
    }

    public List<SavePaymentBean> getPayments() {
        return payments;
    }
}
