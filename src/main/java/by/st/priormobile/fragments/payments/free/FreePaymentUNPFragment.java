/*
 * First step of a free-form payment: the user enters a UNP, which UnpInputValidator checks when
 * Done is pressed. Two service-info requests then run in sequence. The first, sent with no prior
 * info, fetches the form, and its first parameter gets the UNP. The second sends that info back,
 * and its result opens the receiver screen. Loading stays on across both requests and is turned
 * off on either error, on an empty first result, or after the screen opens.
 */
package by.st.priormobile.fragments.payments.free;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;
import by.st.priormobile.views.MBEditText;

import app.auth.CurrencyRateApi;
import app.PaymentBaseFragment;
import app.auth.ResultCallback;
import app.UnpInputValidator;
import app.auth.UserSession;

public class FreePaymentUNPFragment extends PaymentBaseFragment {
    public static final String TAG = FreePaymentUNPFragment.class.getSimpleName();

    public String cardId;
    public String unp;

    @BindView(R.id.ffuf_unp_value) public MBEditText etUNP;

    /**
     * With no card ID given, the active session's card is used; with no session the argument stays
     * null.
     */
    public static FreePaymentUNPFragment newInstance(@Nullable String cardId) {
        Bundle bundle = new Bundle();
        if (cardId == null) {
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            cardId = session != null ? session.getCardId() : null;
        }
        bundle.putString("bKeyCardId", cardId);
        FreePaymentUNPFragment tmpFragment = new FreePaymentUNPFragment();
        tmpFragment.setArguments(bundle);
        return tmpFragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        cardId = getArguments().getString("bKeyCardId");
        initUi();
        setupValidator();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free_unp_fragment, container, false);
    }


    public final void setupValidator() {
        etUNP.setValidator(new UnpInputValidator());
        // unp is set only by onClickDoneButton, so the field is refilled only when this instance's
        // view is rebuilt after a Done press.
        if (!TextUtils.isEmpty(unp)) {
            etUNP.setTextContent(unp);
        }
    }

    public final void loadServiceInfo() {
        setLoading(true);
        // Resets the shared cache to a single null entry before the first request.
        serviceInfoCache.clear();
        serviceInfoCache.add(null);
        final BSService service = new BSService("3680", "");
        CurrencyRateApi.requestServiceInfo(errorHandler, cardId, service, null,
                new ResultCallback<BSServiceInfo>() {
                    @Override
                    public void onSuccess(BSServiceInfo result) {
                        // An empty or missing parameter list stops loading without navigating or
                        // showing an error.
                        if (result != null && result.getParams() != null && result.getParams().size() > 0) {
                            // Parameter 0 receives the UNP text; the result is cached after the
                            // null entry, then sent again.
                            result.getParams().get(0).setValue(etUNP.getTextContent());
                            serviceInfoCache.add(result);
                            startReceiverFlow(FreePaymentUNPFragment.this, service, result);
                        }else
                            setLoading(false);
                    }

                    @Override
                    public void onError(MBNetworkException ex) {
                        setLoading(false);
                        errorHandler.handleError(ex);
                    }
                });
    }

    /**
     * Second request; its result, with the UNP and card ID, becomes the arguments of the receiver
     * fragment.
     */
    public final void openReceiverFragment(BSService service, BSServiceInfo serviceInfo) {
        CurrencyRateApi.requestServiceInfo(errorHandler, cardId, service, serviceInfo,
                new ResultCallback<BSServiceInfo>() {
                    @Override
                    public void onSuccess(BSServiceInfo result) {
                        Fragment destinationFragment = FreePaymentInfoReceiverFragment
                                .newInstance(etUNP.getTextContent(), getCardId(FreePaymentUNPFragment.this),
                                        service, result);
                        openFragment(destinationFragment, FreePaymentInfoReceiverFragment.TAG);
                        setLoading(false);
                    }

                    @Override
                    public void onError(MBNetworkException ex) {
                        setLoading(false);
                        errorHandler.handleError(ex);
                    }
                });
    }

    public final boolean validateUnp() {
        return etUNP.isValid();
    }

    /**
     * Static bridge so the anonymous callback calls openReceiverFragment on this fragment.
     */
    public static void startReceiverFlow(FreePaymentUNPFragment fragment,
                                          BSService service, BSServiceInfo serviceInfo) {
        fragment.openReceiverFragment(service, serviceInfo);
    }

    public static String getCardId(FreePaymentUNPFragment fragment) {
        return fragment.cardId;
    }

    /**
     * The UNP is stored before loading so setupValidator can restore it later.
     */
    @OnClick(R.id.ffuf_Done)
    public void onClickDoneButton() {
        if (validateUnp()) {
            unp = etUNP.getTextContent();
            loadServiceInfo();
        }
    }
}
