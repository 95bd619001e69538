/*
 * Shows a read-only confirmation of a payment, built from a service, its filled-in parameters, an
 * optional amount and an optional currency rate, and then submits it. newInstance packs the card
 * id, service and service info into arguments, and onAttach keeps the host PaymentActivity.
 * onActivityCreated unpacks the arguments, fills the views through populateViews, and asks
 * CurrencyRateApi.checkSelfPayment whether this payment is already saved; PaymentInfoCallback then
 * adjusts the save-to-self-payments controls. Pressing done stores the checkbox state in the
 * service info, checks the form and calls makePayment. Success or error replaces this fragment
 * with a PaymentResultFragment, whose callback can open a receipt, set the title or restart the
 * main zone.
 */
package by.st.priormobile.fragments.payments.new_payment;

import org.parceler.Parcels;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.MainAuthZoneActivity;
import by.st.priormobile.activities.payments.PaymentActivity;
import by.st.priormobile.beans.Receipt;
import by.st.priormobile.beans.WebOplata;
import by.st.priormobile.beans.payment.BSParameter;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.fragments.payments.PaymentResultFragment;
import by.st.priormobile.fragments.transfer.ReceiptFragment;
import by.st.priormobile.views.MBEditText;

import app.auth.BaseFragment;
import app.auth.ProductCacheUtils;
import app.auth.GeoObjectsListener;
import app.auth.SelfPaymentInfo;
import app.auth.PaymentNameTextWatcher;
import app.auth.AmountFormatter;
import app.auth.ResultCallback;
import app.auth.ServiceFormBuilder;
import app.auth.BaseActivity;
import app.auth.CurrencyRateApi;
import app.auth.RequiredFieldValidator;

public class PaymentConfirmFragment extends BaseFragment implements GeoObjectsListener {


    @BindView(R.id.fpc_payment_name)
    public TextView tvPayName;

    @BindView(R.id.fpc_payment_account)
    public TextView tvPayAccount;

    @BindView(R.id.fpc_params_container)
    public LinearLayout paramContainer;

    @BindView(R.id.fpc_payment_amount)
    public TextView tvPayAmount;

    @BindView(R.id.fpc_currency_rates_container)
    public View ratesContainer;

    @BindView(R.id.fpc_amount_converted)
    public TextView amountConverted;

    @BindView(R.id.fpc_rate)
    public TextView rate;

    @BindView(R.id.fpc_date)
    public TextView date;

    @BindView(R.id.fpc_exchange_courses_rule)
    public TextView exchangeCoursesRule;

    @BindView(R.id.fpc_inSelfPaymentsCheckBox)
    public CheckBox saveToSelfPaymentsCheckBox;

    @BindView(R.id.fpc_checkbox_container)
    public View vCheckBoxContainer;

    @BindView(R.id.fpc_divider2)
    public View divider2;

    @BindView(R.id.paymentName)
    public MBEditText paymentName;

    @BindView(R.id.progressView)
    public View progressView;

    @BindView(R.id.infoText)
    public TextView infoText;

    @BindView(R.id.infoTextContainer)
    public View infoTextContainer;

    @BindView(R.id.infoTextDivider)
    public View infoTextDivider;

    /**
     * These three are read from the arguments in onActivityCreated and stay null until then.
     */
    public BSService service;
    public BSServiceInfo serviceInfo;
    public String cardId;
    /**
     * Set only through setCurrencyRate; while null, the rates block keeps the visibility it has in
     * the layout.
     */
    public CurrencyRateBean currencyRate;

    /**
     * Set in onAttach by casting the context, so a host that is not a PaymentActivity fails there
     * with ClassCastException.
     */
    public PaymentActivity activity;

    /**
     * Loaded from the payment_max_param_length resource in populateViews and zero before that;
     * truncateName and the name field's length cap both use it.
     */
    public int maxParamLength;

    /**
     * The card id, service and service info travel in the arguments bundle under fixed keys;
     * onActivityCreated reads them back with the same keys, so the two must stay in step.
     */
    public static PaymentConfirmFragment newInstance(String cardId, BSService service, BSServiceInfo serviceInfo) {
        Bundle args = new Bundle();
        args.putString("bKeyCardId", cardId);
        args.putParcelable("bKeyService", Parcels.wrap(service));
        args.putParcelable("bKeyServiceInfo", Parcels.wrap(serviceInfo));
        PaymentConfirmFragment fragment = new PaymentConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Parameters are added in order; boolean-typed ones are left out of the form.
     */
    public final void addParameterViews(BSServiceInfo servInfo, ViewGroup container) {
        // A new builder is made on each call, and views are only appended to the container, never
        // removed here, so a second call would add the parameters again.
        ServiceFormBuilder formBuilder = new ServiceFormBuilder(activity, null, false);
        for (BSParameter parameter : servInfo.getParams()) {
            if (parameter.isTypeBool()) {
                continue;
            }

            container.addView(formBuilder.createReadOnlyParam(parameter));
        }
    }

    public final void populateViews() {
        addParameterViews(serviceInfo, paramContainer);
        exchangeCoursesRule.setText(PriorMobileApp.getAppFromCompanion().getMobileSettings().getExchangeCoursesRule());
        maxParamLength = getResources().getInteger(R.integer.payment_max_param_length);
        // The capacity is only an estimate (parameter count times the maximum length); the builder
        // grows if the text is longer.
        StringBuilder params = new StringBuilder(serviceInfo.getParams().size() * getResources().getInteger(R.integer.payment_max_param_length));
        // Names and values of non-boolean parameters are joined with no separator, only so the
        // account can be searched for below; for example, name "Account" and value "123" give
        // "Account123".
        for (BSParameter param : serviceInfo.getParams()) {
            if (!param.isTypeBool()) {
                params.append(param.getName()).append(param.getValue());
            }
        }
        // When the service name is the payment account itself, the title falls back to the service
        // info's extra text; otherwise the service name is used.
        String text = service.getName().equals(service.getPaymentAccount()) ? serviceInfo.getExtraInfoText() : service.getName();
        // the account is shown separately only when it is not already among the parameters
        if ((service.getPaymentAccount() != null) && !params.toString().contains(service.getPaymentAccount())) {
            // Reached only for a non-null account that no parameter text contains; the test is a
            // substring match, so account "123" already counts as present inside a value "41235".
            tvPayName.setText(text);
            tvPayAccount.setText(service.getPaymentAccount());
        } else {
            tvPayName.setText(text);
        }

        // Without an amount, tvPayAmount keeps its layout text; with one, it shows the formatted
        // value, a space, and then the currency string.
        if (serviceInfo.getAmount() != null) {
            tvPayAmount.setText(String.format("%s %s",
                    AmountFormatter.format(serviceInfo.getAmount().getValue(), serviceInfo.getAmount().getCurrencyStr()),
                    serviceInfo.getAmount().getCurrencyStr()));
        }

        // Saving is hidden for a service that already has a self item id, for the custom-card
        // transfer service and for service id "2004". Unchecking the box makes isFormValid skip
        // the name check. applyPaymentInfo later sets the container and divider visibility again
        // from isExisting.
        if (!TextUtils.isEmpty(service.getSelfItemId()) || BSService.TRANSFER_TO_CUSTOM_CARD_SERVICE.getId().equals(service.getId()) ||
                service.getId().equals("2004")) {
            saveToSelfPaymentsCheckBox.setChecked(false);
            paymentName.setVisibility(View.GONE);
            vCheckBoxContainer.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        }

        // The converted amount line shows the rate bean's source amount string.
        if (currencyRate != null) {
            ratesContainer.setVisibility(View.VISIBLE);
            rate.setText(currencyRate.getRateDescription());
            date.setText(currencyRate.getProcessingDate());
            amountConverted.setText(currencyRate.getAmountSource());
        }

        // The length cap matches the limit that truncateName applies to a name loaded from the
        // server.
        paymentName.addTextWatcher(new PaymentNameTextWatcher(paymentName.getEditTextContent()));
        paymentName.setMaxLength(maxParamLength);
    }

    public final void submitPayment(String cardId, final BSService service, String profileName, BSServiceInfo servInfo) {
        // An invalid form sends nothing and leaves the loading state unchanged.
        if (isFormValid()) {
            // Both callbacks below turn loading off again.
            setLoading(true);

            CurrencyRateApi.makePayment(activity, cardId, service, servInfo, profileName, new ResultCallback<WebOplata>() {
                @Override
                public void onError(MBNetworkException e) {
                    // On error, the result screen gets a null oplata and the exception message.
                    onPaymentResult(null, service, e.getMessage());
                    setLoading(false);
                }

                @Override
                public void onSuccess(WebOplata data) {
                    setLoading(false);
                    onPaymentResult(data, service, null);
                    // Cached product data for this card and contract is invalidated only after a
                    // successful payment.
                    ProductCacheUtils.invalidate(getActivity(), cardId, service.getContractId());
                }
            });
        }
    }

    /**
     * Must be called before onActivityCreated runs populateViews, which reads currencyRate only
     * once; a later call leaves the rates block as it is.
     */
    public void setCurrencyRate(CurrencyRateBean currencyRate) {
        this.currencyRate = currencyRate;
    }

    public final void setProgressVisible(boolean visible) {
        // This indicator covers the self-payment check; setLoading uses the separate showProgress
        // of the base class.
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void onPaymentResult(WebOplata oplata,final BSService service, String errorInfo){
        // The oplata is null on error, and errorInfo is null on success.
        PaymentResultFragment resultFragment = PaymentResultFragment.newInstanceFromOplata(oplata,service, errorInfo);
        resultFragment.setCallback(new PaymentResultFragment.ResultCallback() {
            @Override
            public void onShowCheck(BaseActivity sender, Receipt receipt) {
                // The receipt layout is chosen from the service kind through
                // ReceiptFragment.isTransferType.
                ReceiptFragment receiptFragment = ReceiptFragment.newInstance(receipt, ReceiptFragment.isTransferType(service.getKind()));
                activity.showFragment(receiptFragment, ReceiptFragment.TAG);
                activity.setTitleRes(R.string.erip_title_receipt);
            }

            @Override
            public void onResultTitle(BaseActivity sender, String title) {
                activity.setTitleText(title);
            }

            @Override
            public void onClose(BaseActivity sender) {
                // Leaves the payment flow by restarting the main zone with the task cleared.
                MainAuthZoneActivity.startClearTask(sender);
            }
        });
        // Replaces this fragment; the callback above still reaches the service and the activity it
        // captured.
        activity.replaceFragment(resultFragment);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // These are the same keys newInstance writes; only newInstance sets the arguments that
        // these reads depend on.
        service = (BSService) Parcels.unwrap(getArguments().getParcelable("bKeyService"));
        serviceInfo = (BSServiceInfo) Parcels.unwrap(getArguments().getParcelable("bKeyServiceInfo"));
        cardId = getArguments().getString("bKeyCardId");

        // Must come after the three fields are set, because populateViews reads service and
        // serviceInfo, and after setCurrencyRate.
        populateViews();
        // Runs asynchronously by service id and account; PaymentInfoCallback holds this fragment
        // and hides the progress when it answers.
        CurrencyRateApi.checkSelfPayment(getHostActivity(), service.getId(), service.getPaymentAccount(), new PaymentInfoCallback(this));
        setProgressVisible(true);

        // Toggles only the name field; applyPaymentInfo also sets its visibility from the checkbox
        // state when the check returns.
        saveToSelfPaymentsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int visibility = isChecked ? View.VISIBLE : View.GONE;
                paymentName.setVisibility(visibility);
            }
        });

        // The validator counts only while the checkbox is checked, as isFormValid shows.
        paymentName.setValidator(new RequiredFieldValidator(R.string.payment_free_confirm_error_name_empty));
    }

    /**
     * A static nested class holds the fragment through an explicit field and reaches the
     * fragment's members through the outer class's static helpers.
     */
    public static class PaymentInfoCallback implements ResultCallback<SelfPaymentInfo> {

        public final PaymentConfirmFragment fragment;

        public PaymentInfoCallback(PaymentConfirmFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onError(MBNetworkException e) {
            // Progress is hidden before the error goes to the base fragment's handleNetworkError.
            setProgress(fragment, false);
            showError(fragment, e);
        }

        @Override
        public void onSuccess(SelfPaymentInfo info) {
            setProgress(fragment, false);
            // The name is cleaned and capped before it fills the field, and only then does
            // applyPaymentInfo set the message and visibilities.
            fragment.paymentName.setTextContent(truncateName(info.getName()));
            applyPaymentInfo(info);
        }

        public final void applyPaymentInfo(SelfPaymentInfo info) {
            String otherName = info.getName();
            // Without a name, infoText keeps whatever text it had before.
            if (otherName != null) {
                String infoText = fragment.getString(R.string.payments_exist_info);
                fragment.infoText.setText(String.format(infoText, otherName));
            }

            // An existing payment shows the info block and hides the checkbox row, divider and
            // name field; a new one hides the info block, shows the checkbox row, and shows the
            // name field only while the box is checked.
            int visibility = info.isExisting() ? View.VISIBLE : View.GONE;
            fragment.infoTextContainer.setVisibility(visibility);
            fragment.infoTextDivider.setVisibility(visibility);
            fragment.paymentName.setVisibility(
                    !info.isExisting() && fragment.saveToSelfPaymentsCheckBox.isChecked() ?
                            View.VISIBLE : View.GONE);
            fragment.vCheckBoxContainer.setVisibility(info.isExisting() ? View.GONE : View.VISIBLE);
            fragment.divider2.setVisibility(info.isExisting() ? View.GONE : View.VISIBLE);
        }

        // removes the watcher's marker text and cuts the name to the maximum parameter length
        public final String truncateName(String name) {
            // This is the value populateViews loaded, so it is zero if populateViews has not run
            // yet.
            int maxLength = getMaxParamLength(fragment);
            String processedName = name.replace(PaymentNameTextWatcher.getRemovableText(), "");
            // For example, max length 5 and cleaned name "Water bill" give "Water"; names no
            // longer than the limit are kept whole.
            return processedName.substring(0, Math.min(processedName.length(), maxLength));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (PaymentActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(R.layout.fragment_payment_confirm, container, false);
    }

    @OnClick(R.id.fpc_payment_done)
    public void onPaymentDone(View view) {
        // The flag is written into serviceInfo before submitting, so makePayment receives it with
        // the other data.
        serviceInfo.setSaveToSelfPayments(saveToSelfPaymentsCheckBox.isChecked());
        // The name text is passed even when the field is hidden and the box unchecked.
        submitPayment(cardId, service, paymentName.getTextContent(), serviceInfo);
    }

    @Override
    public void setLoading(boolean enable) {
        showProgress(enable);
    }

    public final boolean isFormValid() {
        // An unchecked box makes the form valid whatever the name holds; a checked box leaves the
        // decision to the name field's validator.
        return !saveToSelfPaymentsCheckBox.isChecked() || paymentName.isValid();
    }

    /**
     * These static accessors let PaymentInfoCallback reach fragment members through an explicit
     * fragment argument.
     */
    public static void setProgress(PaymentConfirmFragment fragment, boolean visible) {
        fragment.setProgressVisible(visible);
    }

    public static void showError(PaymentConfirmFragment fragment, MBNetworkException e) {
        fragment.handleNetworkError(e);
    }

    public static int getMaxParamLength(PaymentConfirmFragment fragment) {
        return fragment.maxParamLength;
    }

    public static void showPaymentResult(
            PaymentConfirmFragment fragment, WebOplata oplata, BSService service, String errorInfo) {
        fragment.onPaymentResult(oplata, service, errorInfo);
    }

    public static PaymentActivity getPaymentActivity(PaymentConfirmFragment fragment) {
        return fragment.activity;
    }
}
