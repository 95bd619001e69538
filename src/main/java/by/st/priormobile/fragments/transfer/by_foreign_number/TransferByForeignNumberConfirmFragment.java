/*
 * Shows the details of a transfer to a foreign card number that has already been started, and lets
 * the user confirm it or cancel it by going back. newInstance packs the source card id,
 * destination number, amount, started-transfer bean and kind into the arguments. onActivityCreated
 * unwraps the bean, fills the screen and asks TransferStarter whether a matching saved payment
 * exists; ExistingPaymentCallback then fills in the name and the hint. A confirm tap sends the
 * transfer through TransferStarter, and transferCallback replaces the content frame with
 * TransferDoneFragment for either outcome. The @BindView fields are filled and cleared by
 * TransferByForeignNumberConfirmFragment_ViewBinding.
 */
package by.st.priormobile.fragments.transfer.by_foreign_number;

import org.parceler.Parcels;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.enumes.transfers.TransType;
import by.st.priormobile.fragments.transfer.TransferDoneFragment;
import by.st.priormobile.network.beans.transfers.start.StartTransferResultBean;
import by.st.priormobile.views.MBEditText;

import app.auth.BaseFragment;
import app.auth.DefaultIsoProvider;
import app.auth.TransferStarter;
import app.auth.ProductCacheUtils;
import app.auth.GeoObjectsListener;
import app.ExistingPaymentInfo;
import app.auth.FragmentNavigator;
import app.auth.ValidNameWatcher;
import app.auth.PaymentNameValidator;
import app.LinkTextUtils;
import app.auth.ResultCallback;
import app.auth.TransferResult;

public class TransferByForeignNumberConfirmFragment extends BaseFragment implements GeoObjectsListener {

    public static final String TAG = TransferByForeignNumberConfirmFragment.class.getName();

    @BindView(R.id.ftc_transfer_subheader)
    public TextView transferHeader;

    @BindView(R.id.ftc_card_number_from)
    public TextView cardNumberFrom;

    @BindView(R.id.ftc_card_number_to)
    public TextView cardNumberTo;

    @BindView(R.id.ftc_amount_title)
    public TextView amountTitle;

    @BindView(R.id.ftc_amount)
    public TextView amount;

    @BindView(R.id.ftc_currency_rates_container)
    public View ratesContainer;

    @BindView(R.id.ftc_amount_converted)
    public TextView amountConverted;

    @BindView(R.id.ftc_rate)
    public TextView rate;

    @BindView(R.id.ftc_date)
    public TextView date;

    @BindView(R.id.ftc_comission)
    public TextView commission;

    @BindView(R.id.ftc_amount_with_commission)
    public TextView amountWithCommission;

    @BindView(R.id.ftc_confirm_transfer)
    public Button confirmTransferButton;

    @BindView(R.id.fpc_divider2)
    public View divider;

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

    @BindView(R.id.ftc_addToSelfPaymentsContainer)
    public View checkBoxContainer;

    /**
     * Read from resources in bindTransferDetails. cleanPaymentName depends on it being set first;
     * while it is still 0, names would be cut to zero characters.
     */
    public int maxParamLength;
    /**
     * Optional. It must be set through setCurrencyRate before onActivityCreated runs, because
     * bindTransferDetails reads it only once.
     */
    public CurrencyRateBean currencyRate;
    /**
     * Unwrapped from the transfer_bean argument in onActivityCreated, and every method that uses
     * it assumes that step has already run.
     */
    public StartTransferResultBean transferResult;
    /**
     * Stays true until a confirm request is sent; onBackPressed cancels the started transfer only
     * while it is true.
     */
    public boolean transferPending = true;

    /**
     * Both branches hide the overlay first and then replace the content frame, so the confirm
     * screen is gone however the request ends.
     */
    public ResultCallback<TransferResult> transferCallback = new ResultCallback<TransferResult>() {
        @Override
        public void onSuccess(TransferResult result) {
            showProgress(false);

            // Only the success path invalidates the cached product for the source card id; nothing
            // is invalidated on error.
            ProductCacheUtils.invalidate(
                    getActivity(),
                    getArguments().getString("card_id")
            );

            // The success screen receives the result's detail id and code, and the currency always
            // comes from DefaultIsoProvider rather than from the transfer bean.
            FragmentNavigator.replaceFragment(
                    getActivity().getSupportFragmentManager(),
                    R.id.amaz_content_frame, TransferDoneFragment.newInstanceMaskedCardDirection(
                            false,
                            null,

                            getArguments().getString("card_number_to"),
                            getArguments().getDouble("amount"),
                            DefaultIsoProvider.getDefaultIso(),

                            result.getDetails().getId(),
                            result.getCode(),
                            true,
                            null
                    )
            );
        }

        @Override
        public void onError(MBNetworkException e) {
            showProgress(false);

            // The error screen receives the exception message, no detail id and a code of -1.
            FragmentNavigator.replaceFragment(
                    getActivity().getSupportFragmentManager(),
                    R.id.amaz_content_frame, TransferDoneFragment.newInstanceMaskedCardDirection(
                            true,
                            e.getMessage(),

                            getArguments().getString("card_number_to"),
                            getArguments().getDouble("amount"),
                            DefaultIsoProvider.getDefaultIso(),

                            null,
                            -1,
                            false,
                            null
                    )
            );
        }
    };

    /**
     * transferType is unboxed by putInt, so passing null throws a NullPointerException here.
     */
    public static TransferByForeignNumberConfirmFragment newInstance(
          String cardFromId,
          String cardNumberTo,
          double amount,
          StartTransferResultBean transferResult,
          Integer transferType
    ) {
        Bundle b = new Bundle();
        b.putString("card_id", cardFromId);
        b.putString("card_number_to", cardNumberTo);
        b.putDouble("amount", amount);
        b.putParcelable("transfer_bean", Parcels.wrap(transferResult));
        b.putInt("kind", transferType);

        TransferByForeignNumberConfirmFragment fragment
                = new TransferByForeignNumberConfirmFragment();
        fragment.setArguments(b);

        return fragment;
    }

    public void setCurrencyRate(CurrencyRateBean currencyRate) {
        this.currencyRate = currencyRate;
    }

    public final void initTitle() {
        this.getMainActivity().setToolbarTitle(
                R.string.transfer_confirm_title,
                Boolean.TRUE
        );
    }

    /**
     * Commission rows are looked up through getView, so this needs the view to exist; that is why
     * it is called from onActivityCreated, after onCreateView.
     */
    public final void bindTransferDetails() {
        cardNumberFrom.setText(transferResult.getCardFromString());
        cardNumberTo.setText(transferResult.getCardToString());

        amountTitle.setText(getString(R.string.transfer_amount_title));
        amount.setText(transferResult.getAmountString());

        // An empty commission string hides both the commission row and the total-with-commission
        // row instead of showing blank values.
        if (transferResult.getCommissionString().isEmpty()) {
            getView().findViewById(R.id.ftc_commision_view).setVisibility(View.GONE);
            getView().findViewById(R.id.ftc_amount_with_commision_view).setVisibility(View.GONE);
        } else {
            commission.setText(transferResult.getCommissionString());
            amountWithCommission.setText(transferResult.getAmountAndCommissionString());
        }

        // When no rate was supplied, ratesContainer keeps whatever visibility the layout gives it.
        if (currencyRate != null) {
            ratesContainer.setVisibility(View.VISIBLE);
            rate.setText(currencyRate.getRateDescription());
            date.setText(currencyRate.getProcessingDate());
            amountConverted.setText(currencyRate.getAmountSource());
        }

        transferHeader.setText(
                LinkTextUtils.buildLinkedText(
                        PriorMobileApp.getInstance().getMobileSettings().getTransferInfoText(),
                        getContext()
                )
        );
        // Without LinkMovementMethod, the links built by LinkTextUtils would be displayed but
        // would not respond to taps.
        transferHeader.setMovementMethod(LinkMovementMethod.getInstance());

        // Set here, before checkExistingPayment starts, so the callback truncates names with the
        // real limit.
        maxParamLength = getResources().getInteger(R.integer.payment_max_param_length);
        paymentName.addTextWatcher(new ValidNameWatcher(paymentName.getEditTextContent()));
        paymentName.setValidator(new PaymentNameValidator(getMainActivity()));
        paymentName.setMaxLength(maxParamLength);

        // The name field and the add-to-payments container are configured but then hidden, and
        // ExistingPaymentCallback still writes a name into the hidden field.
        paymentName.setVisibility(View.GONE);
        checkBoxContainer.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        transferResult = (StartTransferResultBean) Parcels.unwrap(getArguments().getParcelable("transfer_bean"));

        initTitle();
        bindTransferDetails();
        // The lookup is keyed by the transfer id. The inline progress view stays visible until
        // ExistingPaymentCallback hides it, on success or on error.
        TransferStarter.checkExistingPayment(getMainActivity(), transferResult.getTransferId(),
                new ExistingPaymentCallback(this));
        setProgressVisible(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.fragment_transfer_confirm,
                container,
                false
        );
    }

    @OnClick(R.id.ftc_confirm_transfer)
    public void onTransferConfirmClick() {
        showProgress(true);

        // Kind 13 is the only case that sends the string "true" as the extra parameter; every
        // other kind sends null.
        boolean isParkingSms = getArguments().getInt("kind") == 13;

        TransferStarter.confirmTransfer(
                getActivity(),
                transferCallback,
                transferResult.getTransferId(),
                getArguments().getString("card_number_to"),
                false,
                TransType.FOREIGN,
                getArguments().getString("card_id"),
                isParkingSms ? String.valueOf(true) : null,
                null
        );

        // Cleared as soon as the request is sent, before its result arrives, so a later back press
        // never cancels this transfer, even if the confirm request fails.
        transferPending = false;
    }

    @Override
    public boolean onBackPressed() {
        // leaving before confirming cancels the started transfer
        if (transferPending) {
            // The cancel request passes a null callback, so its outcome is not reported back to
            // this screen.
            TransferStarter.cancelTransfer(getMainActivity(), null, transferResult.getTransferId(), getArguments().getString("card_number_to"));
        }
        return super.onBackPressed();
    }

    @Override
    public void showProgress(boolean isShow) {
        // Uses the full-screen loading overlay, unlike setProgressVisible, which toggles only the
        // inline progressView.
        showLoadingOverlay(isShow);
    }

    public final void setProgressVisible(boolean isVisible) {
        progressView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    // Fills the payment name and shows the hint about an already existing payment.
    public static class ExistingPaymentCallback implements ResultCallback<ExistingPaymentInfo> {
        /**
         * Each callback method reads and changes views on this fragment, so the fragment must
         * still be bound when a result arrives.
         */
        public final TransferByForeignNumberConfirmFragment fragment;

        public ExistingPaymentCallback(TransferByForeignNumberConfirmFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(ExistingPaymentInfo payment) {
            fragment.setProgressVisible(false);
            // The field gets the cleaned and truncated name, while showExistingInfo formats the
            // hint with the raw name.
            fragment.paymentName.setTextContent(cleanPaymentName(payment.getPaymentName()));

            showExistingInfo(
                    payment
            );
        }

        @Override
        public void onError(MBNetworkException e) {
            fragment.setProgressVisible(false);
            fragment.showError(e);
        }

        /**
         * Returns an empty string for null. Otherwise it removes every match of the pattern from
         * ValidNameWatcher.getValidNamesRegularExpression and cuts the rest to maxParamLength.
         * With a limit of 30, a 45-character result keeps its first 30 characters and a
         * 12-character one is returned whole.
         */
        public final String cleanPaymentName(String dirtyPaymentName) {
            if (dirtyPaymentName == null) {
                return "";
            }
            int maxParamLengths = fragment.maxParamLength;
            String cleaned = ValidNameWatcher.getValidNamesRegularExpression().replace(dirtyPaymentName, "");
            int end = Math.min(cleaned.length(), maxParamLengths);
            return cleaned.substring(0, end);
        }

        public final void showExistingInfo(ExistingPaymentInfo existingPayment) {
            final String nameOutFile = existingPayment.getPaymentName();

            // A null name leaves infoText unchanged, yet the container can still be shown if
            // isExisting is true.
            if (nameOutFile != null) {
                final String fmt = fragment.getString(R.string.transfer_exist_info);
                fragment.infoText.setText(String.format(fmt, nameOutFile));
            }

            // The hint and its divider are shown only when isExisting is true, and the other
            // divider is hidden in every case.
            int state = existingPayment.isExisting() ? View.VISIBLE : View.GONE;

            fragment.infoTextContainer.setVisibility(state);
            fragment.infoTextDivider.setVisibility(state);
            fragment.divider.setVisibility(View.GONE);
        }
    }
}
