package app.auth;

import by.st.priormobile.network.beans.payments.free.SavePaymentBean;

import java.util.List;

/**
 * The user's saved payments as last loaded, with the time of loading so callers can tell how old
 * they are.
 */
public class PaymentsCache {

    private List<SavePaymentBean> payments;
    private long timestamp;

    public PaymentsCache(List<SavePaymentBean> payments) {
        this.payments = payments;
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Replaces the payments after the user changed them here (renamed or deleted some), as if they
     * were loaded now.
     */
    public void update(List<SavePaymentBean> payments) {
        this.payments = new java.util.ArrayList<>(payments);
        this.timestamp = System.currentTimeMillis();
    }

    public List<SavePaymentBean> getPayments() {
        return payments;
    }

    /**
     * The saved payments, each standing for the service it pays.
     */
    public List<SavePaymentBean> getServices() {
        return payments;
    }

    /**
     * @return when the payments were loaded, in milliseconds since the epoch
     */
    public long getTimestamp() {
        return timestamp;
    }
}
