package app.auth;

import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.beans.Currency;
import by.st.priormobile.beans.WebOplata;
import by.st.priormobile.beans.payment.BSService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The one-button pay basket: the chosen services ({@link PaymentHelper}) with their totals per
 * currency, and paying them all from one card.
 */
public class PaymentBasket {

    /** Rates of card operations (see {@link CurrencyRates}), used to compare totals with a balance. */
    private static final int CHANNEL_CARDS = 9;

    private static final List<ProgressListener> LISTENERS = new ArrayList<>();

    public static void register(ProgressListener listener) {
        if (!LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregister(Object listener) {
        LISTENERS.remove(listener);
    }

    /** Unchooses every service; the registered screens hear of it. */
    public static void reset() {
        PaymentHelper.clearAll();
        for (ProgressListener listener : new ArrayList<>(LISTENERS)) {
            listener.onItemChanged(0);
        }
    }

    public static boolean isEmpty() {
        return PaymentHelper.getAll().isEmpty();
    }

    /** The chosen amounts summed per currency, in the order the services were chosen. */
    public static Map<Iso, Double> getAmounts() {
        Map<Iso, Double> amounts = new LinkedHashMap<>();
        for (PaymentDetails details : PaymentHelper.getAll()) {
            BSService service = details.getService();
            Iso iso = Iso.getIsoByNameOrCode(service.getPaymentCurrency());
            if (iso == null || iso == Iso.NO_ISO) {
                continue;
            }
            Double sum = amounts.get(iso);
            amounts.put(iso, (sum == null ? 0 : sum) + service.getPaymentSumDouble());
        }
        return amounts;
    }

    /**
     * The total in the national currency: other currencies are taken at the bank's selling rate
     * for cards; a currency without a rate counts at 1.
     */
    public static double sumIn(CurrencyRates rates) {
        double total = 0;
        List<Currency> cardRates = rates.getCurrencies(CHANNEL_CARDS);
        for (Map.Entry<Iso, Double> entry : getAmounts().entrySet()) {
            double rate = 1;
            if (!Iso.isBelarusCurr(entry.getKey())) {
                for (Currency currency : cardRates) {
                    if (entry.getKey().equals(currency.getIso()) && currency.getSellPerUnit() > 0) {
                        rate = currency.getSellPerUnit();
                        break;
                    }
                }
            }
            total += entry.getValue() * rate;
        }
        return total;
    }

    /**
     * Pays every chosen service from the card, one after another; each result becomes a check in
     * {@link PayChecksManager}. When all are done the basket is emptied and onDone runs.
     */
    public static void checkCard(BaseActivity2 host, String cardId, Runnable onDone) {
        PayChecksManager.release();
        payNext(host, cardId, PaymentHelper.getAll(), 0, onDone);
    }

    private static void payNext(final BaseActivity2 host, final String cardId, final List<PaymentDetails> payments,
                                final int index, final Runnable onDone) {
        if (index >= payments.size()) {
            PaymentHelper.clearAll();
            onDone.run();
            return;
        }
        final BSService service = payments.get(index).getService();
        PaymentRequests.createPaymentByService(host, cardId, service, null, new ResultCallback<WebOplata>() {
            @Override
            public void onSuccess(WebOplata result) {
                PayChecksManager.add(PaymentResult.paid(service, result, cardId));
                payNext(host, cardId, payments, index + 1, onDone);
            }

            @Override
            public void onError(MBNetworkException exception) {
                PayChecksManager.add(PaymentResult.failed(service, exception.getMessage(), cardId));
                payNext(host, cardId, payments, index + 1, onDone);
            }
        });
    }
}
