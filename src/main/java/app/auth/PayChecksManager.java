package app.auth;

import by.st.mbank_utils.beans.Iso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The results (checks) of the last one-button payment, kept until its checks screen is closed.
 */
public class PayChecksManager {

    private static final List<PaymentResult> CHECKS = new ArrayList<>();

    static void add(PaymentResult check) {
        CHECKS.add(check);
    }

    public static List<PaymentResult> getChecks() {
        return new ArrayList<>(CHECKS);
    }

    /** The paid amounts summed per currency, in the order of the checks. */
    public static Map<Iso, Double> getSums() {
        Map<Iso, Double> sums = new LinkedHashMap<>();
        for (PaymentResult check : CHECKS) {
            if (!check.isPaid()) {
                continue;
            }
            Iso iso = Iso.getIsoByNameOrCode(check.getService().getPaymentCurrency());
            if (iso == null || iso == Iso.NO_ISO) {
                continue;
            }
            Double sum = sums.get(iso);
            sums.put(iso, (sum == null ? 0 : sum) + check.getService().getPaymentSumDouble());
        }
        return sums;
    }

    /** Forgets the checks. */
    public static void release() {
        CHECKS.clear();
    }
}
