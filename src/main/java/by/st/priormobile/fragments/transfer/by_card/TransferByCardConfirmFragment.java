/*
 * Shows the details of a started card-to-card transfer and lets the user confirm it. The start
 * result arrives as a Parceler-wrapped bean in the arguments. onActivityCreated fills the views
 * from it, then asks TransferStarter to check the transfer, and CheckCallback sets up the
 * save-to-payments controls. Confirming sends the transfer through ConfirmCallback, which either
 * starts 3-D Secure verification or refreshes the cards and opens the done screen. A successful
 * verification result submits again with the returned value, and pressing back before confirming
 * cancels the started transfer. Analytics are logged per transfer direction.
 */
package by.st.priormobile.fragments.transfer.by_card;

import org.parceler.Parcels;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.welvanix.products.card.funding.add.Activity3Ds;
import by.welvanix.utils.transfer.TransferDirection;
import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.enumes.transfers.TransType;
import by.st.priormobile.fragments.transfer.TransferDoneFragment;
import by.st.priormobile.network.beans.transfers.start.StartTransferResultBean;
import by.st.priormobile.views.MBEditText;

import app.auth.BaseActivity2;
import app.auth.BaseFragment;
import app.auth.CardRepository;
import app.auth.FragmentNavigator;
import app.auth.ValidNameWatcher;
import app.auth.NotEmptyValidator;
import app.auth.ProductCacheUtils;
import app.auth.ResultCallback;
import app.auth.TransferCheckResult;
import app.auth.P2pAnalyticsTracker;
import app.auth.TransferResult;
import app.auth.TransferStarter;
import app.auth.VerificationParams;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;

/**
 * Экран подтверждения операции перевода на карту.
 */
public class TransferByCardConfirmFragment extends BaseFragment {

    public static final String className = TransferByCardConfirmFragment.class.getName();

    @BindView(R.id.progressView) public View progressView;
    @BindView(R.id.ftc_card_number_from) public TextView cardNumberFrom;
    @BindView(R.id.ftc_card_number_to) public TextView cardNumberTo;
    @BindView(R.id.ftc_amount_title) public TextView amountTitle;
    @BindView(R.id.ftc_amount) public TextView amount;
    @BindView(R.id.ftc_comission) public TextView commission;
    @BindView(R.id.ftc_amount_with_commission) public TextView amountWithCommission;
    @BindView(R.id.ftc_amount_converted) public TextView amountConverted;
    @BindView(R.id.ftc_confirm_transfer) public Button confirmTransferButton;
    @BindView(R.id.ftc_transfer_subheader) public TextView transferHeader;
    @BindView(R.id.ftc_rate) public TextView rate;
    @BindView(R.id.ftc_date) public TextView date;
    @BindView(R.id.ftc_currency_rates_container) public View ratesContainer;
    @BindView(R.id.ftc_addToSelfPaymentsCheckBox) public CheckBox cbAddToSelfPayments;
    @BindView(R.id.ftc_addToSelfPaymentsContainer) public View checkBoxContainer;
    @BindView(R.id.paymentName) public MBEditText paymentName;
    @BindView(R.id.fpc_divider2) public View divider;
    @BindView(R.id.infoTextContainer) public View infoTextContainer;
    @BindView(R.id.infoText) public TextView infoText;
    @BindView(R.id.infoTextDivider) public View infoTextDivider;

    /**
     * Created in onActivityCreated and used both by submitTransfer and by ConfirmCallback to log
     * start, success and error per direction.
     */
    public P2pAnalyticsTracker transferController;

    /**
     * Read from a resource in onActivityCreated and used both as the name field's limit and by
     * stripAndTruncate. It is zero until then.
     */
    public int maxParamLength;
    /**
     * Stays true until a confirm request has been sent. While it is true, the back press cancels
     * the transfer.
     */
    public boolean transferPending = true;

    /**
     * UNDEFINED logs no analytics in either submitTransfer or updateDirectionState.
     */
    public TransferDirection direction = TransferDirection.UNDEFINED;

    public StartTransferResultBean transferResult;
    /**
     * Must be set through setCurrencyRate before onActivityCreated to take effect. When it is
     * null, the rates container keeps the visibility the layout gives it.
     */
    public CurrencyRateBean currencyRate;
    public Iso currencyIso;

    /**
     * Works directly on the fragment's bound views, so the check response must arrive while the
     * fragment's view exists.
     */
    public static class CheckCallback implements ResultCallback<TransferCheckResult> {

        public final TransferByCardConfirmFragment fragment;

        public CheckCallback(TransferByCardConfirmFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(TransferCheckResult checkResult) {
            fragment.setProgressVisible(false);
            // Prefills the name field with the existing saved name, cleaned and cut to length, or
            // leaves it empty when there is none.
            fragment.paymentName.setTextContent(stripAndTruncate(checkResult.getExistingName()));
            showCheckResult(checkResult);
        }

        @Override
        public void onError(MBNetworkException e) {
            fragment.setProgressVisible(false);
            fragment.showError(e);
        }

        /**
         * Отображает результат проверки перевода.
         */
        public final void showCheckResult(TransferCheckResult checkResult) {
            // The info line appears only when the transfer already has a saved name. Its text and
            // its divider share one visibility.
            if (checkResult.getExistingName() != null) {
                String tmp = fragment.getString(R.string.transfer_exist_info);
                fragment.infoText.setText(String.format(tmp, checkResult.getExistingName()));
            }
            boolean hasInfoText = checkResult.getExistingName() != null;
            fragment.infoTextContainer.setVisibility(hasInfoText ? View.VISIBLE : View.GONE);
            fragment.infoTextDivider.setVisibility(hasInfoText ? View.VISIBLE : View.GONE);
            // The name field shows only for a transfer to someone else and only while the save
            // checkbox is ticked. The checkbox and its divider are hidden for a transfer to the
            // user's own account.
            fragment.paymentName.setVisibility(checkResult.isOwnAccount() || !fragment.cbAddToSelfPayments.isChecked() ?  View.GONE : View.VISIBLE);
            fragment.checkBoxContainer.setVisibility(checkResult.isOwnAccount() ? View.GONE : View.VISIBLE);
            fragment.divider.setVisibility(checkResult.isOwnAccount() ? View.GONE : View.VISIBLE);
        }

        public final String stripAndTruncate(String text) {
            // A transfer that is not saved yet has no name.
            if (text == null) {
                return "";
            }
            // Example: with maxLength 30, a 45-character cleaned name keeps its first 30
            // characters. A 10-character name stays whole because Math.min picks its length.
            int maxLength = fragment.maxParamLength;
            String result = ValidNameWatcher.getValidNamesRegularExpression().replace(text, "");
            return result.substring(0, Math.min(result.length(), maxLength));
        }
    }

    /**
     * host and args are captured in the constructor, so the callback uses the activity and
     * arguments present when confirm was pressed.
     */
    public static class ConfirmCallback implements ResultCallback<TransferResult> {

        public final TransferByCardConfirmFragment fragment;

        public BaseActivity2 host;
        public Bundle args;

        public ConfirmCallback(TransferByCardConfirmFragment fragment) {
            this.fragment = fragment;
            host = fragment.getHostActivity();
            args = fragment.getArguments();
        }

        @Override
        public void onSuccess(TransferResult result) {
            host.getLoader().setLoading(false);
            // When the result asks for verification, the 3-D Secure screen opens. Otherwise the
            // transfer is treated as done.
            if (result.needsVerification()) {
                startCardVerification(result);
            } else {
                onTransferDone(result);
            }
        }

        @Override
        public void onError(MBNetworkException e) {
            host.getLoader().setLoading(false);
            // The error is logged to analytics before the error done screen opens.
            updateDirectionState(true);
            fragment.openDoneScreen(e);
        }

        /**
         * Запускает процесс идентификации карты.
         *
         * @param result данные для проведения верификации транзакции
         */
        public final void startCardVerification(TransferResult result) {
            VerificationParams params = result.getVerificationParams();
            // The request code here must equal the one onActivityResult checks, or the
            // verification result is ignored.
            Activity3Ds.Companion.start(host, 1489,
                    params.getMd(), params.getPaReq(), params.getAcsUrl());
        }

        public final String unescapeNewlines(String input) {
            // Example: "Line one&n&Line two" becomes two lines of text.
            return input.replace("&n&", "\n");
        }

        /**
         * Операция завершена. Отображаем результат операции.
         *
         * @param result результат
         */
        public final void onTransferDone(TransferResult result) {
            // Success is logged first, then the cards touched by the transfer are refreshed.
            updateDirectionState(false);
            List<String> cardIds = new ArrayList<>();
            // The source card id is always refreshed. The destination is refreshed by its subtitle
            // only when its external id matches a known card.
            cardIds.add(args.getString("card_id_from"));
            MBankCard destCard = CardRepository.findCardById(host, args.getString("external_card_id_to"));
            if (destCard != null) {
                cardIds.add(destCard.getSubtitle());
            }
            ProductCacheUtils.refreshProducts(host, cardIds);
            // addFragment keeps this screen beneath the done screen. The done screen gets the
            // masked destination number, the amount, the currency, the detail text with newlines
            // and the request id.
            FragmentNavigator.addFragment(host.getSupportFragmentManager(), R.id.amaz_content_frame,
                    TransferDoneFragment.newInstanceMaskedCard(false, null,
                    args.getString("num_card_to"), args.getDouble("amount"),
                    Iso.getIsoByName(args.getString("currency_card_to")), unescapeNewlines(result.getDetails().getText()), result.getRequestId(), false));
        }

        public final void updateDirectionState(boolean error) {
            TransferDirection direction = fragment.direction;
            // Success and error each log a separate event for the two funding-card directions. Any
            // other direction logs nothing.
            if (direction == TransferDirection.FUNDING_CARD_TO_SELF_CARD && !error) {
                fragment.transferController.logSuccessFromFcToOwnCard();
            } else if (direction == TransferDirection.SELF_CARD_TO_FUNDING_CARD && !error) {
                fragment.transferController.logSuccessToFc();
            } else if (direction == TransferDirection.FUNDING_CARD_TO_SELF_CARD) {
                fragment.transferController.logErrorFromFcToOwnCard();
            } else if (direction == TransferDirection.SELF_CARD_TO_FUNDING_CARD) {
                fragment.transferController.logErrorToFc();
            }
        }
    }

    public static TransferByCardConfirmFragment newInstance(String fromCardId, String toCardId, String extCardId, String stringAmountCurrencyToSending,
                                                            double dAmount, String strDescription, StartTransferResultBean transferResult, TransferDirection direction){
        Bundle args = new Bundle();
        args.putString("card_id_from", fromCardId);
        args.putString("card_id_to", toCardId);
        args.putString("external_card_id_to", extCardId);
        args.putString("currency_card_to", stringAmountCurrencyToSending);
        args.putDouble("amount", dAmount);
        args.putString("num_card_to", strDescription);
        args.putParcelable("transfer_bean", Parcels.wrap(transferResult));
        // A null direction is stored as UNDEFINED, so onActivityCreated never reads a null
        // direction from the arguments.
        args.putSerializable("transferDirectionTransferBundleKey", direction == null ? TransferDirection.UNDEFINED: direction);

        TransferByCardConfirmFragment fragment = new TransferByCardConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick(R.id.ftc_confirm_transfer)
    public void onTransferConfirmClick(){
        submit();
    }

    public final void submit(){
        // The first submit sends an empty verification value. A second submit after verification
        // passes the PaRes instead.
        submitTransfer("");
    }

    public final void submitTransfer(String cresId) {
        // Returns before any logging or loading when the name check fails, so nothing is sent.
        if (!isValidForSubmit()) return;

        if (direction == TransferDirection.FUNDING_CARD_TO_SELF_CARD) {
            transferController.logMakeFromFcToOwnCard();
        } else if (direction == TransferDirection.SELF_CARD_TO_FUNDING_CARD) {
            transferController.logMakeToFc();
        }
        getHostActivity().getLoader().setLoading(true);
        TransferStarter.confirmTransfer(getActivity(), new ConfirmCallback(this),
                transferResult.getTransferId(), null, cbAddToSelfPayments.isChecked(),
                TransType.USER, getArguments().getString("card_id_from"), null,
                paymentName.getTextContent(), cresId);
        // Cleared once the request is sent, so a back press no longer cancels the transfer. It
        // stays cleared after a failed confirm as well.
        transferPending = false;
    }

    public final boolean isValidForSubmit() {
        // Example: with the checkbox unticked, any name passes. With it ticked, the
        // NotEmptyValidator from onActivityCreated must accept the name.
        return !cbAddToSelfPayments.isChecked() || paymentName.isValid();
    }

    public final void showTitle(){
        getHostActivity().setTitle(R.string.transfer_confirm_title, true);
    }

    /**
     * Открывает информационный экран о статусе операции
     * @param e ошибка операции
     */
    public final void openDoneScreen(MBNetworkException e){
        // The error done screen gets the error message, no detail text and a request id of -1, and
        // it is added above this screen.
        FragmentNavigator.addFragment(getActivity().getSupportFragmentManager(), R.id.amaz_content_frame, TransferDoneFragment.newInstanceMaskedCard(true, e.getMessage(),
                getArguments().getString("num_card_to"), getArguments().getDouble("amount"), Iso.getIsoByName(getArguments().getString("currency_card_to")), null, -1, false));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        transferController = new P2pAnalyticsTracker();

        if (getArguments() != null) {
            direction = (TransferDirection) getArguments().getSerializable("transferDirectionTransferBundleKey");
        }
        PriorMobileApp.getInstance().refreshSession();
        // The bean must be present in the arguments, because every view below reads from it.
        transferResult = (StartTransferResultBean) Parcels.unwrap(getArguments().getParcelable("transfer_bean"));
        showTitle();
        cardNumberFrom.setText(transferResult.getCardFromString());
        cardNumberTo.setText(transferResult.getCardToString());
        amountTitle.setText(getString(R.string.transfer_amount_title));
        amount.setText(transferResult.getAmountString());
        // An empty commission string hides both commission rows, and they are looked up directly
        // in the view. Otherwise the commission and the total with commission are shown.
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
            date.setText(currencyRate.getProcessingDate());
            // When the rate's source currency matches currencyIso, the converted line shows the
            // total with commission, or the plain amount if there is no commission. Otherwise it
            // shows the rate's source amount.
            if (currencyIso != null && currencyRate.getCurrencySource().equals(currencyIso.getDescription())) {
                if (!transferResult.getCommissionString().isEmpty()) {
                    amountConverted.setText(transferResult.getAmountAndCommissionString());
                } else {
                    amountConverted.setText(transferResult.getAmountString());
                }

            } else {
                amountConverted.setText(currencyRate.getAmountSource());
            }

        }

        confirmTransferButton.setText(R.string.transfer_confirm);

        transferHeader.setText(PriorMobileApp.getInstance().getMobileSettings().getUserName());

        // The checkbox is cleared before its listener is attached, so this reset does not fire the
        // listener.
        cbAddToSelfPayments.setChecked(false);
        // Read before the check starts, so CheckCallback truncates with the real limit.
        maxParamLength = getResources().getInteger(R.integer.payment_max_param_length);
        paymentName.addTextWatcher(new ValidNameWatcher(paymentName.getEditTextContent()));
        paymentName.setMaxLength(maxParamLength);
        cbAddToSelfPayments.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                paymentName.setVisibility(isChecked ?  View.VISIBLE : View.GONE);
            }
        });
        // The empty-name rule only blocks a submit while the checkbox is ticked, as
        // isValidForSubmit shows.
        paymentName.setValidator(new NotEmptyValidator(R.string.payment_free_confirm_error_name_empty));
        TransferStarter.checkTransfer(getHostActivity(), transferResult.getTransferId(), new CheckCallback(this));
        // The progress view is shown after the check request starts. Both branches of
        // CheckCallback hide it again.
        setProgressVisible(true);
    }

    public void setCurrencyRate(CurrencyRateBean currencyRate) {
        this.currencyRate = currencyRate;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK submits again with the returned PaRes. RESULT_CANCELED opens the error done
        // screen, and any other result code is ignored.
        if (requestCode == 1489) {
            if (resultCode == Activity.RESULT_OK) {
                submitTransfer(Activity3Ds.Companion.getResult(data).getPaRes());
            } else if (resultCode == Activity.RESULT_CANCELED) {
                openDoneScreen(new MBNetworkException(""));
            }
        }
    }

    public void setCurrencyIso(Iso currencyIso) {
        this.currencyIso = currencyIso;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transfer_confirm, container, false);
    }

    @Override
    public boolean onBackPressed() {
        // The cancel request is sent only while the transfer is still unconfirmed. The back press
        // then goes on to the base handling.
        if (transferPending) {
            TransferStarter.cancelTransfer(getActivity(), null, transferResult.getTransferId(), null);
        }
        return super.onBackPressed();
    }

    public final void setProgressVisible(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
