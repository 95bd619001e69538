package app.auth;

import android.content.Context;

import by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Hides a screen's progress overlay after a payment request, and keeps the saved payments an
 * autopayment can be made from as last loaded, so a payment's result screen can offer one.
 */
public class LoadingIndicator {

    private static final List<AutoSavePaymentBean> AUTO_SAVE_PAYMENTS = new ArrayList<>();

    /** Hides the progress overlay of the screen, when the context is one. */
    public static void hide(Context context) {
        if (context instanceof BaseActivity2) {
            ((BaseActivity2) context).getLoader().setLoading(false);
        }
    }

    /** Keeps the loaded saved payments of one kind in place of those kept before. */
    static void keepAutoSavePayments(int kind, List<AutoSavePaymentBean> payments) {
        synchronized (AUTO_SAVE_PAYMENTS) {
            for (int i = AUTO_SAVE_PAYMENTS.size() - 1; i >= 0; i--) {
                if (AUTO_SAVE_PAYMENTS.get(i).getPaymentKind() == kind) {
                    AUTO_SAVE_PAYMENTS.remove(i);
                }
            }
            if (payments != null) {
                AUTO_SAVE_PAYMENTS.addAll(payments);
            }
        }
    }

    /**
     * @param savedPaymentId the id of the user's saved payment
     * @return the kept saved payment with that id an autopayment can be made from, or null
     */
    public static AutoSavePaymentBean findAutoSavePayment(String savedPaymentId) {
        if (savedPaymentId == null) {
            return null;
        }
        synchronized (AUTO_SAVE_PAYMENTS) {
            for (AutoSavePaymentBean bean : AUTO_SAVE_PAYMENTS) {
                if (savedPaymentId.equals(String.valueOf(bean.getId()))) {
                    return bean;
                }
            }
        }
        return null;
    }

    /** Same as {@link #findAutoSavePayment(String)}, for an id held as a number. */
    public static AutoSavePaymentBean loadAutoPayment(int savedPaymentId) {
        return findAutoSavePayment(String.valueOf(savedPaymentId));
    }

    /** Same as {@link #findAutoSavePayment(String)}. */
    public static AutoSavePaymentBean loadAutoPayment(String savedPaymentId) {
        return findAutoSavePayment(savedPaymentId);
    }
}
