/*
 * Holds the SavePaymentBean list given to the constructor and exposes it through a public field
 * and a getter.
 */
package app.auth;

import by.st.priormobile.network.beans.payments.free.SavePaymentBean;

import java.util.List;

public class SavePaymentList {

    public List<SavePaymentBean> payments;

    public SavePaymentList(List<SavePaymentBean> _payments) {
        this.payments = _payments;
    }

    public List<SavePaymentBean> getPayments() {
        return this.payments;
    }

}
