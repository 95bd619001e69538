package app.auth;

import by.st.priormobile.network.beans.payments.free.SavePaymentBean;

import java.util.List;

/**
 * The deletion screen's name for {@link FastPaymentsDeletedEvent}; subscribers of that event
 * receive it too.
 */
public class PaymentsDeletedEvent extends FastPaymentsDeletedEvent {

    public PaymentsDeletedEvent(List<SavePaymentBean> payments) {
        super(payments);
    }
}
