/*
 * Confirms and sends a free payment. newInstance packs the card ids, the service and its filled-in
 * info into arguments, wrapping the two beans with Parceler. onActivityCreated unpacks them, picks
 * the card to pay from, fills the sum, commission and rate views, and wires Done to pay. pay calls
 * PaymentRequests.createPayment and, on either outcome, hides the progress and opens
 * PaymentResultFragment. That screen's callback routes the receipt, the title and closing back
 * through this fragment and the activity.
 */
package by.st.priormobile.fragments.payments.free;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.parceler.Parcels;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.MainAuthZoneActivity;
import by.st.priormobile.beans.Receipt;
import by.st.priormobile.beans.WebOplata;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.fragments.payments.PaymentResultFragment;
import by.st.priormobile.fragments.transfer.ReceiptFragment;

import app.auth.AmountFormatter;
import app.auth.BaseActivity;
import app.auth.BasePaymentFragment;
import app.auth.PaymentRequests;
import app.auth.ProductCacheUtils;
import app.auth.ResultCallback;

/**
 * Last step of the free payment: shows the sum, the commission and, for a card in another currency,
 * the conversion rate; Done pays from the chosen card and shows the result.
 */
public class FreePaymentConfirmFragment extends BasePaymentFragment {
    public static final String TAG = FreePaymentConfirmFragment.class.getSimpleName();

    /**
     * Argument keys, written by newInstance and read in onActivityCreated.
     */
    private static final String bKeyCardId = "bKeyCardId";
    private static final String bKeySelectedCardId = "bKeySelectedCardId";
    private static final String bKeyService = "bKeyService";
    private static final String bKeyServiceInfo = "bKeyServiceInfo";

    /**
     * Filled from the arguments in onActivityCreated and read by populateViews and pay.
     */
    public String cardId;
    public BSService service;
    public BSServiceInfo serviceInfo;
    /**
     * Set only through setCurrencyRate, not from the arguments; when it is null, the rate block
     * keeps the visibility the layout gives it.
     */
    public CurrencyRateBean currencyRate;

    /**
     * @param cardId         the card the flow asked the bank with
     * @param selectedCardId the card chosen on the amount step, null when none was chosen
     */
    public static FreePaymentConfirmFragment newInstance(String cardId, String selectedCardId,
                                                         BSService service, BSServiceInfo serviceInfo) {
        Bundle args = new Bundle();
        args.putString(bKeyCardId, cardId);
        args.putString(bKeySelectedCardId, selectedCardId);
        args.putParcelable(bKeyService, Parcels.wrap(service));
        args.putParcelable(bKeyServiceInfo, Parcels.wrap(serviceInfo));
        FreePaymentConfirmFragment fragment = new FreePaymentConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The rate of the conversion from the card's currency; set before the screen is shown. */
    public void setCurrencyRate(CurrencyRateBean currencyRate) {
        this.currencyRate = currencyRate;
    }

    /**
     * Sets the title with the flag true and clears any toolbar action; skipped when the fragment
     * has no activity.
     */
    @Override
    public void setupTitle() {
        if (getBaseActivity() != null) {
            getBaseActivity().setToolbarTitle(R.string.payment_free_confirm_title, true);
            getBaseActivity().clearToolbarAction();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free_confirm, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // The card chosen on the amount step wins: with selectedCardId "B" and cardId "A" the
        // payment goes from B, and with no selection it goes from A.
        String selectedCardId = args.getString(bKeySelectedCardId);
        cardId = selectedCardId != null ? selectedCardId : args.getString(bKeyCardId);
        service = (BSService) Parcels.unwrap(args.getParcelable(bKeyService));
        serviceInfo = (BSServiceInfo) Parcels.unwrap(args.getParcelable(bKeyServiceInfo));
        // Views are filled only after the fields above are set, since populateViews reads service,
        // serviceInfo and currencyRate.
        populateViews(getView());
        // Done is wired after the views are filled, so a tap finds cardId, service and serviceInfo
        // already set.
        getView().findViewById(R.id.ffc_Done).setOnClickListener(v -> pay());
    }

    private void populateViews(View root) {
        ((TextView) root.findViewById(R.id.ffc_sum)).setText(String.format("%s %s",
                AmountFormatter.format(service.getPaymentSum(), service.getPaymentCurrency()),
                service.getPaymentCurrency()));

        // The second parameter carries the bank's commission for the payment.
        if (serviceInfo.getParams() != null && serviceInfo.getParams().size() >= 2
                && !TextUtils.isEmpty(serviceInfo.getParams().get(1).getValue())) {
            // Shown only when a second parameter exists and has text: with a single param, or with
            // two params whose second value is empty, the commission block keeps its layout
            // visibility.
            root.findViewById(R.id.ffc_commission_container).setVisibility(View.VISIBLE);
            ((TextView) root.findViewById(R.id.ffc_commission)).setText(serviceInfo.getParams().get(1).getValue());
        }

        if (currencyRate != null) {
            // The rate, processing date and converted amount come straight from the rate bean, and
            // the rule text comes from the app's mobile settings.
            root.findViewById(R.id.ffc_currency_rates_container).setVisibility(View.VISIBLE);
            ((TextView) root.findViewById(R.id.ffc_rate)).setText(currencyRate.getRateDescription());
            ((TextView) root.findViewById(R.id.ffc_date)).setText(currencyRate.getProcessingDate());
            ((TextView) root.findViewById(R.id.ffc_amount_converted)).setText(currencyRate.getAmountSource());
            ((TextView) root.findViewById(R.id.ffc_exchange_courses_rule)).setText(
                    PriorMobileApp.getAppFromCompanion().getMobileSettings().getExchangeCoursesRule());
        }
    }

    /** Pays the filled-in form from the card; a failure shows on the result screen too. */
    public final void pay() {
        // The progress is hidden again in both callbacks before the result opens.
        showProgress(true);
        PaymentRequests.createPayment(getActivity(), cardId, null, service, serviceInfo, new ResultCallback<WebOplata>() {
            @Override
            public void onSuccess(WebOplata oplata) {
                showProgress(false);
                // Only a successful payment invalidates the paying card's cache entry; a failure
                // leaves it as it is.
                ProductCacheUtils.invalidate(getSafeContext(), cardId);
                showResult(oplata, null);
            }

            @Override
            public void onError(MBNetworkException e) {
                showProgress(false);
                // A failure opens the same result screen with no oplata and the exception message
                // as the error text.
                showResult(null, e.getMessage());
            }
        });
    }

    private void showResult(WebOplata oplata, String errorInfo) {
        // The callback may arrive after the fragment has left its activity; in that case no result
        // screen is opened.
        if (getActivity() == null) {
            return;
        }
        PaymentResultFragment resultFragment = PaymentResultFragment.newInstanceFromOplata(oplata, service, errorInfo);
        resultFragment.setCallback(new PaymentResultFragment.ResultCallback() {
            @Override
            public void onShowCheck(BaseActivity sender, Receipt receipt) {
                // The receipt from the result screen is shown in a ReceiptFragment, with the flag
                // false, opened through this fragment.
                openFragment(ReceiptFragment.newInstance(receipt, false), ReceiptFragment.TAG);
            }

            @Override
            public void onResultTitle(BaseActivity sender, String title) {
                if (getBaseActivity() != null) {
                    getBaseActivity().setToolbarTitle(title, false);
                }
            }

            @Override
            public void onClose(BaseActivity sender) {
                // Closing the result returns to the main screen with a cleared task.
                MainAuthZoneActivity.startClearTask(sender);
            }
        });
        openFragment(resultFragment, PaymentResultFragment.TAG);
    }
}
