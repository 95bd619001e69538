package app;

import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;

import app.auth.BasePaymentFragment;

/**
 * Step of the free payment flow that goes on once the bank answered with its info again (see
 * {@link BasePaymentFragment}).
 */
public class PaymentBaseFragment extends BasePaymentFragment {

    /** Sets up the step's toolbar. */
    public void initUi() {
        setupTitle();
    }

    /**
     * Used when the step came back from the back stack: asks the bank again for the step's info,
     * then {@link #onServiceInfoLoaded} takes it on.
     */
    public void submitPayment(String cardId, BSService service, BSServiceInfo serviceInfo) {
        reloadServiceInfo(cardId, service, serviceInfo);
    }

    @Override
    public void onServiceInfoUpdated(BSServiceInfo serviceInfo) {
        super.onServiceInfoUpdated(serviceInfo);
        onServiceInfoLoaded(serviceInfo);
    }

    /** The step's info came again from the bank. */
    public void onServiceInfoLoaded(BSServiceInfo serviceInfo) {
    }
}
