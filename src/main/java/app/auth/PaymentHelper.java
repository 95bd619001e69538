package app.auth;

import android.content.Context;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The services chosen on the one-button pay screen, each with the payment form the server gave
 * for it; a service counts as chosen while it has details here.
 */
public class PaymentHelper {

    private static final Map<String, PaymentDetails> DETAILS = new LinkedHashMap<>();

    /** A saved payment is told apart by its own id; a catalogue service by its id and account. */
    private static String keyOf(BSService service) {
        String itemId = service.getSelfItemId();
        return itemId != null && !itemId.isEmpty() ? itemId : service.getId() + "|" + service.getPaymentAccount();
    }

    /** @return the details of the chosen service, or null when it is not chosen */
    public static PaymentDetails findPaymentDetails(BSService service) {
        return service == null ? null : DETAILS.get(keyOf(service));
    }

    /**
     * Loads the service's payment form for the card; when it comes, the service becomes chosen
     * and the listener hears onReady, otherwise onError.
     */
    public static void checkPaymentAccess(BaseActivity2 host, final String cardId, final BSService service,
                                          final PaymentCheckListener listener) {
        listener.onLoadingStarted();
        PaymentRequests.getServiceDetails(host, service, cardId, new ResultCallback<ServiceDetails>() {
            @Override
            public void onSuccess(ServiceDetails details) {
                BSServiceInfo info = new ServiceInfoMapper().map(details, false);
                // A saved payment without a sum takes the sum the form suggests.
                if (info != null && info.getAmount() != null && service.getPaymentSumDouble() <= 0
                        && info.getAmount().getValue() != null) {
                    service.setPaymentSum(info.getAmount().getValue());
                }
                DETAILS.put(keyOf(service), new PaymentDetails(service, info, cardId));
                listener.onLoadingDone();
                listener.onReady();
            }

            @Override
            public void onError(MBNetworkException exception) {
                listener.onLoadingDone();
                listener.onError(exception);
            }
        });
    }

    /** Takes the service off the chosen ones. */
    public static void clearPaymentDetails(Context context, BSService service) {
        if (service != null) {
            DETAILS.remove(keyOf(service));
        }
    }

    /** The chosen services' details, in the order they were chosen. */
    static List<PaymentDetails> getAll() {
        return new ArrayList<>(DETAILS.values());
    }

    static void clearAll() {
        DETAILS.clear();
    }
}
