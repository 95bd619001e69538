/*
 * Shows the input form for one payment service together with a card chooser, then carries a valid
 * form on to a next-step instance of itself or to the confirmation screen. onActivityCreated reads
 * the card id, service, optional service info and a payment type from the arguments, and the type
 * decides whether the info is fetched, fetched and prefilled, or used as passed. When the chosen
 * card's value differs from the payment currency, a chain of network calls decides whether the
 * form or an error is shown: checkPrepaymentRequired, then loadCardCurrency, then loadPermissions.
 * The Done button validates the form and checks prepayment products, which may open confirmation
 * dialogs, before submitPayment. It then goes through proceedToNextStep, and through
 * navigateToConfirmation, which fetches a currency rate when the currencies differ. The fields
 * cardId, product, serviceInfo, paymentForm and proceedEnabled are shared by these callbacks.
 */
package by.st.priormobile.fragments.payments.new_payment;

import org.parceler.Parcels;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.payments.PaymentActivity;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.payment.BSParameter;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.network.beans.currency.PermissionBean;
import by.st.priormobile.network.beans.currency.PermissionListBean;
import by.st.priormobile.views.ProductChoosePaymentView;

import app.auth.AmountFormatter;
import app.auth.AttributeColorResolver;
import app.auth.BaseFragment;
import app.auth.ConfirmCallback;
import app.auth.ConfirmDialog;
import app.auth.CardRepository;
import app.auth.CurrencyRateApi;
import app.auth.GeoObjectsListener;
import app.auth.PermissionApi;
import app.auth.PrepaymentItem;
import app.auth.PrepaymentResponse;
import app.auth.ResultCallback;
import app.auth.ServiceFormBuilder;
import app.auth.ServiceInfoCallback;
import app.auth.UserSession;
import app.auth.ResultValue;

import java.util.List;

import selmenix.MBankCard;

public class PaymentServiceInfoFragment extends BaseFragment implements GeoObjectsListener {

    /**
     * Set in onAttach by casting the context, so any host that is not a PaymentActivity fails
     * there; it is used for the title, the shadow, error display and fragment replacement.
     */
    private PaymentActivity activity;
    private BSService service;
    /**
     * Starts as the value from the arguments and is replaced by loaded info in setupServiceView
     * and loadServiceInfoForPayment; the Done path reads it to decide whether another step
     * follows.
     */
    private BSServiceInfo serviceInfo;
    /**
     * Built only in setupServiceView, so it is null until the service view exists; the card
     * listener checks for that, while validateFields and submitPayment expect it to be set.
     */
    private ServiceFormBuilder paymentForm;
    private View formView;
    /**
     * Comes from the arguments at first and is replaced by the subtitle of whichever card the user
     * picks.
     */
    private String cardId;
    /**
     * Set only by the card chooser listener; loadPermissions reads it, which is reached only after
     * a card has been picked.
     */
    private MBProduct product;
    /**
     * Filled by loadCardCurrency just before loadPermissions matches permission codes against it.
     */
    private String cardCurrency;
    /**
     * Cleared when a prepayment dialog is shown, so the final check in onClickDoneButton does not
     * submit; it is set back to true only when the user confirms.
     */
    private boolean proceedEnabled = true;
    @BindView(R.id.fpsi_content)
    public ViewGroup contentView;
    @BindView(R.id.fpsi_FieldsContainer)
    public LinearLayout fieldsContainer;
    @BindView(R.id.fpsi_card_container)
    public LinearLayout cardContainer;
    @BindView(R.id.fpsi_error)
    public TextView error;
    @BindView(R.id.fpsi_Done)
    public Button btnDone;

    /**
     * Writes into the caller's bundle and uses it as the arguments, so any extras already in it
     * (such as the payment type) carry over. When serviceInfo is null the key is not written, and
     * a reused bundle keeps whatever info it held before.
     */
    public static PaymentServiceInfoFragment newInstance(String cardId, BSService service, BSServiceInfo serviceInfo, Bundle data) {
        PaymentServiceInfoFragment paymentServiceInfoFragment = new PaymentServiceInfoFragment();
        data.putString("cardIdExtraKey", cardId);
        data.putParcelable("serviceExtraKey", Parcels.wrap(service));
        if (serviceInfo != null) {
            data.putParcelable("serviceInfoExtraKey", Parcels.wrap(serviceInfo));
        }
        paymentServiceInfoFragment.setArguments(data);
        return paymentServiceInfoFragment;
    }

    /**
     * Adds the payment type under "bExtraPaymentType" before delegating, so the onActivityCreated
     * switch can pick how the service info is loaded. An absent key is read as 1.
     */
    public static PaymentServiceInfoFragment newInstanceWithPaymentType(String cardId, BSService service, BSServiceInfo serviceInfo, Bundle arguments, int paymentType) {
        arguments.putInt("bExtraPaymentType", paymentType);
        return PaymentServiceInfoFragment.newInstance(cardId, service, serviceInfo, arguments);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A missing key counts as type 1.
        int newPaymentType = getArguments().getInt("bExtraPaymentType", 1);
        cardId = getArguments().getString("cardIdExtraKey");
        service = (BSService) Parcels.unwrap(getArguments().getParcelable("serviceExtraKey"));
        serviceInfo = (BSServiceInfo) Parcels.unwrap(getArguments().getParcelable("serviceInfoExtraKey"));
        // Types 1 and 3 take the same plain loading path, type 2 loads and prefills, and type 4
        // skips the network. Any other value loads nothing.
        switch (newPaymentType) {
            case 1:
                loadServiceInfo();
                break;
            case 2:
                // Resets the stored type to 1, so a later re-run of onActivityCreated with the same
                // arguments takes the plain loading path instead of prefilling again.
                getArguments().putInt("bExtraPaymentType", 1);
                loadServiceInfoForPayment();
                break;
            case 3:
                loadServiceInfo();
                break;
            case 4:
                // the service info passed in the arguments is shown as is
                setContentVisible(true);
                setupServiceView(serviceInfo);
                getArguments().putInt("bExtraPaymentType", 1);
                break;
        }
        // The title comes from the service on every path, including the asynchronous ones.
        activity.setTitleText(service.getName());

        // Resizing the window for the soft keyboard keeps the lower form fields and the Done
        // button reachable while typing.
        getHostActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (PaymentActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_service_info, container, false);
    }

    @Override
    public void onDestroy() {
        // Hides any spinner a request in flight left visible, so it does not outlive the fragment.
        super.onDestroy();
        this.showProgress(false);
    }

    @Override
    public void showProgress(boolean visible) {
        super.setProgressVisible(visible);
    }

    private void setContentVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the layout's space while loading or after an error.
        contentView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Stores the info and returns without building anything when there is no active session. When
     * an amount can be entered, it adds a card chooser and hides the activity shadow. It then
     * applies the external-account prefill and builds the form for the card under cardId. The
     * prefill runs first so that the built form shows the prefilled value.
     */
    private void setupServiceView(BSServiceInfo bsServiceInfo) {
        serviceInfo = bsServiceInfo;

        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session == null)
            return;
        boolean isAmountAvailable = bsServiceInfo.isAmountAvailable();
        activity.setShadowVisible(!isAmountAvailable);
        if (isAmountAvailable) {
            final ProductChoosePaymentView productChooseView = new ProductChoosePaymentView(activity);
            getArguments().getInt("bExtraPaymentType", 1);
            productChooseView.setCardsWithSelection(session.getCards(), cardId);
            productChooseView.setBackgroundColor(AttributeColorResolver.resolve(getActivity(), R.attr.colorPrimary));
            // For example, if the picked card's value equals the payment currency, the form is
            // shown at once. Otherwise the form and Done are hidden until the permission chain
            // decides. In both cases an existing form is rebound to the newly picked card.
            productChooseView.setCardChooseListenerOneTimeCalled(card -> {
                cardId = card.getSubtitle();
                product = card;
                if (product.getImageUrl().equals(service.getPaymentCurrency())) {
                    applyErrorVisibility(false);
                } else {
                    fieldsContainer.setVisibility(View.GONE);
                    btnDone.setVisibility(View.GONE);
                    checkPrepaymentRequired();
                }
                if (paymentForm != null) {
                    UserSession sessionInnner = PriorMobileApp.getAppFromCompanion().getActiveSession();
                    if (sessionInnner == null) {
                        return;
                    }
                    MBankCard userCard = sessionInnner.getCard(cardId);
                    paymentForm.setBankCard(userCard);
                }

            });
            cardContainer.addView(productChooseView);
            cardContainer.setVisibility(View.VISIBLE);
        }

        prefillExternalAccount(service, serviceInfo);

        MBankCard card = session.getCard(cardId);
        paymentForm = new ServiceFormBuilder(activity, card, false);
        formView = paymentForm.buildServiceFormNoReceiverCheck(service, serviceInfo, true);
        fieldsContainer.addView(formView);
    }

    private void prefillExternalAccount(
          BSService service,
          BSServiceInfo serviceInfo
    ) {
        // Acts only when the service flags an external account and the info has exactly one
        // parameter; zero or several parameters leave everything unchanged.
        if (!service.isPaymentAccountSetExternal())
            return;

        final List<BSParameter> params = serviceInfo.getParams();
        if (params.size() != 1)
            return;

        params.get(0).setValue(service.getPaymentAccountExternal());
        // Clearing the flag makes later calls no-ops: on the type-2 path, the call in
        // setupServiceView then does not overwrite the freshly loaded info.
        service.setPaymentAccountSetExternal(false);
    }

    private void checkPrepaymentRequired() {
        // A true result continues to loadCardCurrency and then loadPermissions, while false shows
        // the form directly; errors go to the shared network error handler.
        PermissionApi.checkEnabled(getActivity(), new ResultCallback<Boolean>() {
            @Override
            public void onError(MBNetworkException ex) {
                PaymentServiceInfoFragment.this.handleNetworkError(ex);
            }

            @Override
            public void onSuccess(Boolean isRequired) {
                if (isRequired) {
                    loadCardCurrency();
                } else {
                    applyErrorVisibility(false);
                }
            }
        });
    }

    /**
     * The view binding sets contentView to null on unbind, so callbacks that arrive after the view
     * is gone use this check to avoid touching released views.
     */
    private boolean isViewDestroyed() {
        return contentView == null;
    }

    private void loadPermissions() {
        PermissionApi.getPermissions(getActivity(), new ResultCallback<List<PermissionBean>>() {
            @Override
            public void onError(MBNetworkException ex) {
                PaymentServiceInfoFragment.this.handleNetworkError(ex);
            }

            @Override
            public void onSuccess(List<PermissionBean> permissionBeans) {
                // Stops here if the view was released while the request was running.
                if (isViewDestroyed()) return;
                boolean onlySameCurrencyAllowed = true;
                // Only entries whose code equals cardCurrency are considered. Inside one, a
                // granted pair whose source equals the card's value and whose destination equals
                // the payment currency clears the flag, and each such entry's error message goes
                // into the error text.
                for (PermissionBean permissionBean : permissionBeans) {
                    if (permissionBean.getCode().equals(cardCurrency)) {
                        for (PermissionListBean permissionListBean : permissionBean.getPermissionList()) {
                            if (product.getImageUrl().equals(permissionListBean.getSourseIso()) &&
                                    service.getPaymentCurrency().equals(permissionListBean.getDestinationIso()) &&
                                    permissionListBean.getIsGranted()) {
                                onlySameCurrencyAllowed = false;
                            }
                        }
                        showError(permissionBean.getErrorMessage());
                    }
                }
                // Worked case: the card's value is A and the payment currency is B. If a granted
                // A-to-B pair exists, the flag is false and the form is shown; if none exists, the
                // form and Done are hidden and the error text is shown.
                if (product.getImageUrl().equals(service.getPaymentCurrency())) {
                    applyErrorVisibility(false);
                } else {
                    applyErrorVisibility(onlySameCurrencyAllowed);
                }
            }
        });
    }

    private void loadCardCurrency() {
        // The service id is formatted before the request; the returned value becomes cardCurrency,
        // and loadPermissions runs only after that so its comparison has a value to match.
        PermissionApi.requestPaymentKey(getActivity(), AmountFormatter.formatId(service.getId()), new ResultCallback<ResultValue<String>>() {
            @Override
            public void onError(MBNetworkException ex) {
                PaymentServiceInfoFragment.this.handleNetworkError(ex);
            }

            @Override
            public void onSuccess(ResultValue<String> cardCurrencyResponse) {
                cardCurrency = cardCurrencyResponse.getValue();
                loadPermissions();
            }
        });
    }

    @OnClick(R.id.fpsi_Done)
    public void onClickDoneButton(View view) {
        // Empty required fields stop the click here, before any network call.
        if (!validateFields()) return;

        // Only a final step checks prepayment products. The partial and full lists are scanned
        // separately, and every item whose id equals the service id opens its own confirmation
        // dialog, so a match in both lists shows two dialogs.
        if (!serviceInfo.isNextStepRequired()) {
            CurrencyRateApi.getPrepaymentProducts(getContext(), new ResultCallback<PrepaymentResponse>() {
                @Override
                public void onError(MBNetworkException ex) {
                    PaymentServiceInfoFragment.this.handleNetworkError(ex);
                }

                @Override
                public void onSuccess(PrepaymentResponse prepaymentResponse) {
                    if (prepaymentResponse != null) {
                        for (PrepaymentItem prepaymentItem : prepaymentResponse.getPartialPrepayments()) {
                            if (prepaymentItem.getId().equals(service.getId())) {
                                proceedEnabled = false;
                                Spannable allText = new SpannableString(getString(R.string.product_credit_prepayment_info));
                                // Colours the six characters starting at the first occurrence of
                                // the marker text in red, six being the marker's length.
                                allText.setSpan(new ForegroundColorSpan(Color.RED), allText.toString().indexOf("Важно!"), (allText.toString().indexOf("Важно!")) + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                new ConfirmDialog(getContext(), allText, new ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        proceedEnabled = true;
                                        submitPayment();
                                    }
                                }, getString(R.string.autopayments_confirm_yes), null, getString(R.string.autopayments_confirm_no), getString(R.string.product_credit_prepayment)).show();
                            }
                        }
                        for (PrepaymentItem prepaymentItem : prepaymentResponse.getFullPrepayments()) {
                            if (prepaymentItem.getId().equals(service.getId())) {
                                proceedEnabled = false;
                                new ConfirmDialog(getContext(), getString(R.string.product_credit_full_prepayment_info), new ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        proceedEnabled = true;
                                        submitPayment();
                                    }
                                }, getString(R.string.autopayments_confirm_yes), null, getString(R.string.autopayments_confirm_no), getString(R.string.product_credit_full_prepayment)).show();
                            }
                        }

                        // Still true only when neither list matched, so the payment goes ahead
                        // without a dialog; a null response submits nothing.
                        if (proceedEnabled) {
                            submitPayment();
                        }
                    }
                }
            });
        } else {
            // Steps that need another screen skip the prepayment check entirely.
            submitPayment();
        }
    }

    private void loadServiceInfo() {
        // Progress is turned on by requestServiceInfo and turned off only here, after the form has
        // been built and shown.
        requestServiceInfo(info -> {
            setupServiceView(info);
            setContentVisible(true);
            this.showProgress(false);
        });
    }

    /**
     * Runs two requests: the first result gets the external-account prefill and becomes
     * serviceInfo, which the second request then sends; the second result is what builds the view.
     */
    private void loadServiceInfoForPayment() {
        requestServiceInfo(info -> {
            prefillExternalAccount(service, info);
            this.serviceInfo = info;
            loadServiceInfo();
        });
    }

    /**
     * Sends the current cardId, service and serviceInfo. On error it hides progress and content
     * and lets the activity offer a retry under the service name. Both outcomes are dropped once
     * the view is gone.
     */
    private void requestServiceInfo(ServiceInfoCallback callback) {
        this.showProgress(true);
        CurrencyRateApi.requestServiceInfo(activity, cardId, service, serviceInfo, new ResultCallback<BSServiceInfo>() {
            @Override
            public void onError(MBNetworkException ex) {
                if (isViewDestroyed()) return;
                PaymentServiceInfoFragment.this.showProgress(false);
                setContentVisible(false);
                activity.showErrorWithRetry(ex, service.getName());
            }

            @Override
            public void onSuccess(BSServiceInfo value) {
                if (isViewDestroyed()) return;
                callback.onLoaded(value);
            }
        });
    }

    private boolean validateFields() {
        boolean valid = true;
        // Checks every required field rather than stopping at the first, so all empty fields show
        // the error at once.
        for (EditText field : paymentForm.getRequiredFieldsList()) {
            if (field.getText().toString().isEmpty()) {
                valid = false;
                field.setError(getResources().getString(R.string.erip_edit_text_eror));
            }
        }
        return valid;
    }

    /**
     * Does nothing without an active session; the form's card-aware validation must pass before
     * proceedToNextStep runs.
     */
    private void submitPayment() {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            MBankCard userCards = session.getCard(cardId);
            if (paymentForm.validateFormWithCard(formView, service, userCards)) {
                proceedToNextStep();
            }
        }
    }

    private void showError(String message) {
        error.setText(message);
    }

    private void applyErrorVisibility(boolean visible) {
        // The error text and the form with its Done button are shown in turn, never together.
        error.setVisibility(visible ? View.VISIBLE : View.GONE);
        fieldsContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
        btnDone.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void proceedToNextStep() {
        hideKeyboard();
        // The next instance gets this fragment's own arguments with the updated serviceInfo, so
        // its request sends that info. Types 2 and 4 were reset to 1 and so load plainly, while
        // type 3 stays 3, which loads the same way.
        if (serviceInfo.isNextStepRequired()) {
            PaymentServiceInfoFragment paymentServiceInfoFragment
                    = PaymentServiceInfoFragment.newInstance(cardId, service, serviceInfo, getArguments());
            activity.replaceFragment(paymentServiceInfoFragment);
        } else {
            navigateToConfirmation();
            hideKeyboard();
        }
    }

    private void navigateToConfirmation() {
        final PaymentConfirmFragment confirmFragment = PaymentConfirmFragment.newInstance(cardId, service, serviceInfo);
        // When the card's value equals the payment currency, no conversion is needed and the
        // confirmation opens at once.
        if (CardRepository.findCard(getContext(), cardId).getImageUrl().equals(service.getPaymentCurrency())) {
            activity.replaceFragment(confirmFragment);
        } else {
            showProgress(true);
            // Both currency names are turned into codes with Iso.getCodeByName and parsed as
            // integers, and the payment sum is parsed into an amount for the rate request.
            CurrencyRateApi.getRate(getContext(), Integer.parseInt(Iso.getCodeByName(CardRepository.findCard(getContext(), cardId).getImageUrl())),
                    Integer.parseInt(Iso.getCodeByName(service.getPaymentCurrency())),
                    AmountFormatter.parseAmount(service.getPaymentSum()), new ResultCallback<CurrencyRateBean>() {
                        @Override
                        public void onError(MBNetworkException ex) {
                            handleNetworkError(ex);
                            showProgress(false);
                        }

                        @Override
                        public void onSuccess(CurrencyRateBean currencyRateBean) {
                            showProgress(false);
                            // The rate is labelled with the card's value as the source and the
                            // payment currency as the target before it is attached to the
                            // confirmation fragment.
                            currencyRateBean.setSourceCurrency(CardRepository.findCard(getContext(), cardId).getImageUrl());
                            currencyRateBean.setTargetCurrency(service.getPaymentCurrency());
                            confirmFragment.setCurrencyRate(currencyRateBean);
                            activity.replaceFragment(confirmFragment);
                        }
                    });
        }
    }
}
