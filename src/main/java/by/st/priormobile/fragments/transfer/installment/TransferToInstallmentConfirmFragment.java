package by.st.priormobile.fragments.transfer.installment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.enumes.transfers.TransType;
import by.st.priormobile.fragments.transfer.TransferDoneFragment;
import by.st.priormobile.network.beans.transfers.start.StartTransferResultBean;
import by.st.priormobile.views.MBEditText;

import app.auth.BaseFragment;
import app.auth.FragmentNavigator;
import app.auth.ProductCacheUtils;
import app.auth.ResultCallback;
import app.auth.TransferResult;
import app.auth.TransferStarter;

/**
 * Confirmation of a transfer to an instalment card: shows what the start step described (cards,
 * amount, commission, total and, between currencies, the rate), lets the user keep the transfer
 * among their payments under a name, confirms it and opens the result.
 *
 * The start result and the rate are handed over by the form before it opens this screen.
 */
public class TransferToInstallmentConfirmFragment extends BaseFragment {

    public static final String CLASS_NAME = TransferToInstallmentConfirmFragment.class.getName();

    @BindView(R.id.ftc_transfer_subheader) public TextView transferHeader;
    @BindView(R.id.ftc_card_number_from) public TextView cardNumberFrom;
    @BindView(R.id.ftc_card_number_to) public TextView cardNumberTo;
    @BindView(R.id.ftc_amount_title) public TextView amountTitle;
    @BindView(R.id.ftc_amount) public TextView amount;
    @BindView(R.id.ftc_currency_rates_container) public View ratesContainer;
    @BindView(R.id.ftc_amount_converted) public TextView amountConverted;
    @BindView(R.id.ftc_rate) public TextView rate;
    @BindView(R.id.ftc_date) public TextView date;
    @BindView(R.id.ftc_comission) public TextView commission;
    @BindView(R.id.ftc_amount_with_commission) public TextView amountWithCommission;
    @BindView(R.id.ftc_confirm_transfer) public Button confirmTransferButton;
    @BindView(R.id.paymentName) public MBEditText paymentName;
    @BindView(R.id.progressView) public View progressView;
    @BindView(R.id.infoText) public TextView infoText;
    @BindView(R.id.infoTextContainer) public View infoTextContainer;
    @BindView(R.id.ftc_addToSelfPaymentsCheckBox) public CheckBox cbAddToSelfPayments;
    @BindView(R.id.fpc_divider2) public View divider;
    @BindView(R.id.ftc_addToSelfPaymentsContainer) public View checkBoxContainer;

    private StartTransferResultBean transferResult;
    private CurrencyRateBean currencyRate;

    /**
     * @param cardId        id of the card the money leaves
     * @param cardNumberTo  id of the instalment card
     * @param externalIdTo  id of the instalment card among the transfer targets
     * @param currencyTo    currency name of the instalment card
     * @param brand         number end of the instalment card
     */
    public static TransferToInstallmentConfirmFragment newInstance(String cardId, String cardNumberTo, String externalIdTo,
                                                                   String currencyTo, double amount, String brand,
                                                                   StartTransferResultBean transferResult) {
        Bundle args = new Bundle();
        args.putString("card_id", cardId);
        args.putString("card_number_to", cardNumberTo);
        args.putString("external_card_id_to", externalIdTo);
        args.putString("currency_card_to", currencyTo);
        args.putDouble("amount", amount);
        args.putString("brand", brand);

        TransferToInstallmentConfirmFragment fragment = new TransferToInstallmentConfirmFragment();
        fragment.setArguments(args);
        fragment.transferResult = transferResult;
        return fragment;
    }

    /** Rate of the conversion when the two cards' currencies differ. */
    public void setCurrencyRate(CurrencyRateBean currencyRate) {
        this.currencyRate = currencyRate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transfer_confirm, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getBaseActivity().setTitle(R.string.transfer_confirm_title, true);
        // Without the start result (the screen was recreated) there is nothing to confirm.
        if (transferResult == null) {
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        cardNumberFrom.setText(transferResult.getCardFromString());
        cardNumberTo.setText(transferResult.getCardToString());
        amountTitle.setText(R.string.transfer_amount_title);
        amount.setText(transferResult.getAmountString());
        if (transferResult.getCommissionString().isEmpty()) {
            getView().findViewById(R.id.ftc_commision_view).setVisibility(View.GONE);
            getView().findViewById(R.id.ftc_amount_with_commision_view).setVisibility(View.GONE);
        } else {
            commission.setText(transferResult.getCommissionString());
            amountWithCommission.setText(transferResult.getAmountAndCommissionString());
        }
        if (currencyRate != null) {
            ratesContainer.setVisibility(View.VISIBLE);
            rate.setText(currencyRate.getRateDescription());
            amountConverted.setText(currencyRate.getAmountSource());
            date.setText(currencyRate.getProcessingDate());
        } else {
            ratesContainer.setVisibility(View.GONE);
        }
        infoTextContainer.setVisibility(View.GONE);
        // The payment name is asked for only while the transfer is to be kept among the payments.
        paymentName.setVisibility(View.GONE);
        cbAddToSelfPayments.setOnCheckedChangeListener((button, checked) ->
                paymentName.setVisibility(checked ? View.VISIBLE : View.GONE));
        confirmTransferButton.setText(R.string.transfer_confirm);
    }

    @OnClick(R.id.ftc_confirm_transfer)
    public void onTransferConfirmClick() {
        final boolean save = cbAddToSelfPayments.isChecked();
        if (save && !paymentName.isValid()) {
            return;
        }
        setProgressVisible(true);
        TransferStarter.confirmTransfer(getActivity(), new ConfirmCallback(this), transferResult.getTransferId(),
                null, save, TransType.TO_INSTALLMENT, getArguments().getString("card_id"), null,
                save ? paymentName.getTextContent() : null);
    }

    /**
     * Opens the result screen: the made transfer, or the error that stopped it.
     */
    private void openDoneScreen(MBNetworkException error, int requestId) {
        final Bundle args = getArguments();
        FragmentNavigator.addFragment(getActivity().getSupportFragmentManager(), R.id.amaz_content_frame,
                TransferDoneFragment.newInstanceMaskedCard(error != null, error == null ? null : error.getMessage(),
                        args.getString("brand"), args.getDouble("amount"),
                        Iso.getIsoByName(args.getString("currency_card_to")), null, requestId, false));
    }

    private static final class ConfirmCallback implements ResultCallback<TransferResult> {

        private final TransferToInstallmentConfirmFragment fragment;

        ConfirmCallback(TransferToInstallmentConfirmFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(TransferResult result) {
            // The money has moved, so the cards' cache is dropped even when the screen is gone.
            ProductCacheUtils.invalidate(fragment.getActivity(), fragment.getArguments().getString("card_id"),
                    fragment.getArguments().getString("external_card_id_to"));
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.setProgressVisible(false);
            fragment.openDoneScreen(null, result.getRequestId());
        }

        @Override
        public void onError(MBNetworkException error) {
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.setProgressVisible(false);
            fragment.openDoneScreen(error, -1);
        }
    }
}
