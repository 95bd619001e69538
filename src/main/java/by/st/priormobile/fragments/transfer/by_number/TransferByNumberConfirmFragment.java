package by.st.priormobile.fragments.transfer.by_number;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.beans.transfers.TransferTargetBean;
import by.st.priormobile.enumes.transfers.TransType;
import by.st.priormobile.fragments.transfer.TransferDoneFragment;
import by.st.priormobile.network.beans.transfers.start.StartTransferResultBean;
import by.welvanix.utils.transfer.TransferDirection;

import app.auth.BaseFragment;
import app.auth.ConfirmationData;
import app.auth.FragmentNavigator;
import app.auth.ProductCacheUtils;
import app.auth.ResultCallback;
import app.auth.TransferResult;
import app.auth.TransferStarter;

/**
 * Confirmation of a transfer to a card by its number (also the answer to a transfer request): shows
 * what the start step described (cards, amount, commission, total and, between currencies, the
 * rate), confirms the transfer, sends the user's comment for the recipient and opens the result.
 *
 * The start result, the rate and the comment are handed over by the form before it opens this
 * screen.
 */
public class TransferByNumberConfirmFragment extends BaseFragment {

    public static final String TAG = TransferByNumberConfirmFragment.class.getName();

    private StartTransferResultBean transferResult;
    private CurrencyRateBean currencyRate;
    private ConfirmationData confirmationData;

    public static TransferByNumberConfirmFragment newInstance(String sourceCardId, String targetCardNumber, double amount,
                                                              StartTransferResultBean transferResult,
                                                              TransferDirection direction, Iso iso,
                                                              TransferTargetBean target) {
        return newInstance(sourceCardId, targetCardNumber, amount, transferResult, direction, TransType.RB, iso, target);
    }

    /**
     * @param sourceCardId     id of the card the money leaves
     * @param targetCardNumber number of the recipient's card, without spaces
     * @param iso              currency of the transfer
     * @param target           the chosen kind of target of the recipient, or null
     */
    public static TransferByNumberConfirmFragment newInstance(String sourceCardId, String targetCardNumber, double amount,
                                                              StartTransferResultBean transferResult,
                                                              TransferDirection direction, TransType transType,
                                                              Iso iso, TransferTargetBean target) {
        Bundle args = new Bundle();
        args.putString("card_id", sourceCardId);
        args.putString("card_number_to", targetCardNumber);
        args.putDouble("amount", amount);
        args.putSerializable("transfer_direction", direction == null ? TransferDirection.UNDEFINED : direction);
        args.putSerializable("transfer_type", transType);
        args.putString("iso_code", iso == null ? null : iso.getCode());
        args.putSerializable("transfer_target", target);

        TransferByNumberConfirmFragment fragment = new TransferByNumberConfirmFragment();
        fragment.setArguments(args);
        fragment.transferResult = transferResult;
        return fragment;
    }

    /** Rate of the conversion when the card and the transfer currency differ. */
    public void setCurrencyRate(CurrencyRateBean currencyRate) {
        this.currencyRate = currencyRate;
    }

    /** The comment for the recipient and whether the recipient sees the sender's name. */
    public void setConfirmationData(ConfirmationData confirmationData) {
        this.confirmationData = confirmationData;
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
        View view = getView();
        ((TextView) view.findViewById(R.id.ftc_card_number_from)).setText(transferResult.getCardFromString());
        ((TextView) view.findViewById(R.id.ftc_card_number_to)).setText(transferResult.getCardToString());
        ((TextView) view.findViewById(R.id.ftc_amount)).setText(transferResult.getAmountString());
        if (transferResult.getCommissionString().isEmpty()) {
            view.findViewById(R.id.ftc_commision_view).setVisibility(View.GONE);
            view.findViewById(R.id.ftc_amount_with_commision_view).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.ftc_comission)).setText(transferResult.getCommissionString());
            ((TextView) view.findViewById(R.id.ftc_amount_with_commission)).setText(transferResult.getAmountAndCommissionString());
        }
        if (currencyRate != null) {
            view.findViewById(R.id.ftc_currency_rates_container).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.ftc_rate)).setText(currencyRate.getRateDescription());
            ((TextView) view.findViewById(R.id.ftc_amount_converted)).setText(currencyRate.getAmountSource());
            ((TextView) view.findViewById(R.id.ftc_date)).setText(currencyRate.getProcessingDate());
        } else {
            view.findViewById(R.id.ftc_currency_rates_container).setVisibility(View.GONE);
        }
        // A transfer to someone else's card is not saved among the user's payments.
        view.findViewById(R.id.ftc_addToSelfPaymentsContainer).setVisibility(View.GONE);
        view.findViewById(R.id.paymentName).setVisibility(View.GONE);
        view.findViewById(R.id.infoTextContainer).setVisibility(View.GONE);
        view.findViewById(R.id.infoTextDivider).setVisibility(View.GONE);
        view.findViewById(R.id.ftc_confirm_transfer).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        setProgressVisible(true);
        final Bundle args = getArguments();
        TransferStarter.confirmTransfer(getActivity(), new ConfirmCallback(this), transferResult.getTransferId(),
                args.getString("card_number_to"), false, (TransType) args.getSerializable("transfer_type"),
                args.getString("card_id"), null, null);
    }

    /**
     * Opens the result screen: the made transfer, or the error that stopped it.
     */
    private void openDoneScreen(MBNetworkException error, int requestId) {
        // The user may have left the screen while the transfer ran.
        if (getActivity() == null) {
            return;
        }
        final Bundle args = getArguments();
        FragmentNavigator.addFragment(getActivity().getSupportFragmentManager(), R.id.amaz_content_frame,
                TransferDoneFragment.newInstanceMaskedCard(error != null, error == null ? null : error.getMessage(),
                        args.getString("card_number_to").substring(args.getString("card_number_to").length() - 4), args.getDouble("amount"),
                        Iso.getIsoByNameOrCode(args.getString("iso_code")), null, requestId, false));
    }

    /**
     * After the confirmed transfer, the comment (when the user wrote one or chose to show the name)
     * is sent for the made payment; the result screen opens whatever the comment's fate.
     */
    private static final class ConfirmCallback implements ResultCallback<TransferResult> {

        private final TransferByNumberConfirmFragment fragment;

        ConfirmCallback(TransferByNumberConfirmFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(final TransferResult result) {
            ProductCacheUtils.invalidate(fragment.getActivity(), fragment.getArguments().getString("card_id"), null);
            final ConfirmationData data = fragment.confirmationData;
            if (data == null || (data.getComment().isEmpty() && !data.isShowName())) {
                fragment.setProgressVisible(false);
                fragment.openDoneScreen(null, result.getRequestId());
                return;
            }
            TransferStarter.sendComment(fragment.getActivity(), result.getRequestId(), data.isShowName(), data.getComment(),
                    new ResultCallback<Boolean>() {
                        @Override
                        public void onSuccess(Boolean accepted) {
                            fragment.setProgressVisible(false);
                            fragment.openDoneScreen(null, result.getRequestId());
                        }

                        @Override
                        public void onError(MBNetworkException error) {
                            fragment.setProgressVisible(false);
                            fragment.openDoneScreen(null, result.getRequestId());
                        }
                    });
        }

        @Override
        public void onError(MBNetworkException error) {
            fragment.setProgressVisible(false);
            fragment.openDoneScreen(error, -1);
        }
    }
}
