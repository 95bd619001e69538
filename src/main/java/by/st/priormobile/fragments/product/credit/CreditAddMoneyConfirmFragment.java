/*
 * Shows the confirmation screen for paying money from a card into a credit contract or credit
 * card, then confirms or cancels a transfer that was prepared earlier. Once the activity is
 * created, it sets the title, asks TransferStarter whether the transfer in the arguments already
 * exists, and shows the progress view. TransferCheckCallback stores the answer in
 * transferExistInfo and calls populateItems, which looks up the card and target by the argument
 * ids and fills the recycler with summary rows. The finish click sends confirmTransfer with
 * resultCallback, which refreshes the product cache and opens TransferDoneFragment with the result
 * or the error. shouldCancelTransfer decides whether leaving by back press cancels the prepared
 * transfer.
 */
package by.st.priormobile.fragments.product.credit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.enumes.transfers.TransType;
import by.st.priormobile.fragments.transfer.TransferDoneFragment;
import by.st.priormobile.items.common.TextItem;
import by.st.priormobile.items.common.TwoLineItem;
import by.st.priormobile.items.payments.name.PaymentNameItem;

import app.auth.AmountFormatter;
import app.auth.BaseFragment;
import app.auth.CardRepository;
import app.auth.CurrencyCashAdapter;
import app.auth.ExistingTransferInfo;
import app.auth.FragmentNavigator;
import app.auth.GeoObjectsListener;
import app.auth.ListItem;
import app.auth.ProductCacheUtils;
import app.auth.ProductRules;
import app.auth.ResultCallback;
import app.auth.TransferExistResult;
import app.auth.TransferResult;
import app.auth.TransferStarter;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;
import selmenix.MBankContract;

public class CreditAddMoneyConfirmFragment extends BaseFragment implements GeoObjectsListener{

    /**
     * Tag built from the fully qualified class name, so it differs from the tag of any other
     * class.
     */
    public static final String fragmentTag = CreditAddMoneyConfirmFragment.class.getName();

    @BindView(R.id.fcamc_recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.fcamc_add_money_finish)
    public Button finishAddMoneyBtn;
    @BindView(R.id.progressView)
    public View progressView;

    /**
     * onBackPressed cancels the prepared transfer only while this is true.
     */
    public boolean shouldCancelTransfer = true;
    /**
     * Conversion details given through setRate before the list is built; when null, the four
     * conversion rows are left out.
     */
    public CurrencyRateBean rate;
    /**
     * Repayment target set by populateItems: a contract matching contract_id, or else a card with
     * that same id. Both result callbacks read it, and confirmation can only start after it has
     * been set.
     */
    public MBProduct product;
    /**
     * Stays null until populateItems adds the name row; the finish click reads null as having no
     * name row.
     */
    public PaymentNameItem paymentNameItem;
    /**
     * Starts empty and is replaced by TransferCheckCallback before each populateItems call; the
     * payment name row is built from it.
     */
    public ExistingTransferInfo transferExistInfo = new ExistingTransferInfo();
    /**
     * Receives the answer to confirmTransfer; both paths first hide the activity's progress
     * handler and then replace the content frame with TransferDoneFragment.
     */
    public ResultCallback<TransferResult> resultCallback = new ResultCallback<TransferResult>() {
        @Override
        public void onSuccess(TransferResult result) {
            getBaseActivity().getProgressHandler().setVisible(false);

            // A contract target reloads the products for the card and contract; any other product
            // refreshes the product list with both ids as extras.
            if (product instanceof MBankContract) {
                ProductCacheUtils.refreshProducts(getActivity(), java.util.Arrays.asList(getArguments().getString("card_id"), getArguments().getString("contract_id")));
            } else {
                List<String> extraIds = new ArrayList<>();
                extraIds.add(getArguments().getString("card_id"));
                extraIds.add(getArguments().getString("contract_id"));
                ProductCacheUtils.refreshProducts(getActivity(), extraIds);
            }

            // Success screen: the amount comes from the arguments, the currency is resolved by Iso
            // from product.getImageUrl(), and the details text has its line-break markers turned
            // into newlines.
            FragmentNavigator.showFragment(getActivity().getSupportFragmentManager(), R.id.amaz_content_frame, TransferDoneFragment.newInstance(
                    false,
                    null,
                    product.getBrand(),
                    getArguments().getDouble("amount"),
                    Iso.getIsoByName(product.getImageUrl()),
                    formatLineBreaks(result.getDetails().getText()),
                    getString(R.string.transfer_result_credit),
                    result.getOperationInfo(),
                    false,
                    null
            ));
        }

        // Replaces every "&n&" marker with a newline, so "Paid&n&Fee" becomes "Paid" and "Fee" on
        // two lines.
        public final String formatLineBreaks(String text) {
            return text.replace("&n&", "\n");
        }

        @Override
        public void onError(MBNetworkException e) {
            getBaseActivity().getProgressHandler().setVisible(false);
            // Error screen: the leading true marks a failure and shows the exception message, and
            // no details text is passed.
            FragmentNavigator.showFragment(getActivity().getSupportFragmentManager(), R.id.amaz_content_frame, TransferDoneFragment.newInstanceMaskedCard(
                    true,
                    e.getMessage(),
                    product.getBrand(),
                    getArguments().getDouble("amount"),
                    Iso.getIsoByName(product.getImageUrl()),
                    null,
                    -1,
                    false
            ));
        }
    };

    /**
     * Read from the transfer_type argument in populateItems; together with product it decides
     * isNamelessEarlyRepayment, and it is sent with the confirmation.
     */
    public TransType transType;


    /**
     * Uses the repay-all title for TO_CREDIT_EARLY and the ordinary repay title for any other
     * type, including a missing argument.
     */
    public final void updateTitle() {
        int title = getArguments().getSerializable("transfer_type") == TransType.TO_CREDIT_EARLY
                ? R.string.products_action_credit_repay_all
                : R.string.products_action_credit_repay;
        getBaseActivity().setToolbarTitle(title, true);
    }

    /**
     * Handles the result of checkExistingTransfer. Both outcomes reset transferExistInfo, rebuild
     * the list and hide the progress view, so the rows appear even when the check fails.
     */
    public static class TransferCheckCallback implements ResultCallback<TransferExistResult> {
        public final CreditAddMoneyConfirmFragment transferCheckCallback;

        public TransferCheckCallback(CreditAddMoneyConfirmFragment hostFragment) {
            transferCheckCallback = hostFragment;
        }

        @Override
        public void onError(MBNetworkException e) {
            // On failure the list is still built, with empty transfer info, before the error is
            // shown.
            transferCheckCallback.transferExistInfo = new ExistingTransferInfo();
            transferCheckCallback.populateItems();
            transferCheckCallback.showProgress(false);
            transferCheckCallback.showError(e);
        }

        @Override
        public void onSuccess(TransferExistResult result) {
            transferCheckCallback.showProgress(false);
            showExistingTransfer(result);
        }

        /**
         * When an id is present, the message is transfer_exist_info formatted with that id. The
         * payment name stays editable only while the transfer is not processed.
         */
        public final void showExistingTransfer(TransferExistResult result) {
            String existingId = result.getTransferId();
            // When no transfer id comes back, the list is built with empty transfer info.
            transferCheckCallback.transferExistInfo = new ExistingTransferInfo();
            if (existingId != null) {
                String existMessage = transferCheckCallback.getString(R.string.transfer_exist_info);
                transferCheckCallback.transferExistInfo.setMessage(String.format(existMessage, existingId));
                transferCheckCallback.transferExistInfo.setTransferId(existingId);
                transferCheckCallback.transferExistInfo.setProcessed(result.isProcessed());
                transferCheckCallback.transferExistInfo.setEditable(!result.isProcessed());
            }
            transferCheckCallback.populateItems();
        }
    }

    /**
     * Rebuilds the summary list from the arguments on each call. The target is looked up first as
     * a contract and then as a card under contract_id. If the card or the target is not found, the
     * method returns before setting an adapter.
     */
    public final void populateItems() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        MBankCard fromCard = CardRepository.getCard(getActivity(), getArguments().getString("card_id"));
        product = ProductRules.getContract(getActivity(), getArguments().getString("contract_id"));
        transType = (TransType) getArguments().getSerializable("transfer_type");

        if (product == null) {
            product = CardRepository.getCard(getActivity(), getArguments().getString("contract_id"));
        }

        if (product  == null || fromCard == null) return;

        List<ListItem> items = new ArrayList<>();

        // The header is formatted with the finish button's label, so the views must already be
        // bound when this runs.
        items.add(new TextItem(String.format(getString(R.string.deposit_online_add_money_confirm_header), finishAddMoneyBtn.getText())));
        items.add(new TwoLineItem(getString(R.string.deposit_online_add_money_confirm_card),
                String.format("%s (**** %s)", fromCard.getName(), fromCard.getBrand())));
        items.add(new TwoLineItem(getString(R.string.deposit_online_add_money_confirm_card_amount),
                String.format("%s %s", AmountFormatter.format(fromCard.getPrice(), fromCard.getImageUrl()), fromCard.getImageUrl())));
        items.add(new TwoLineItem(getString(product instanceof MBankContract
                ? R.string.product_credit_add_money_confirm_contract
                : R.string.product_credit_add_money_confirm_credit_card),
                String.format("%s\n%s", product.getName(), product.getBrand())));
        // The amount comes from the arguments and is formatted with the target's currency code,
        // which is taken from getImageUrl().
        items.add(new TwoLineItem(getString(R.string.deposit_online_add_money_confirm_amount),
                String.format("%s %s", AmountFormatter.format(getArguments().getDouble("amount"), product.getImageUrl()), product.getImageUrl())));

        // convertation
        if (rate != null) {
            items.add(new TwoLineItem(getString(R.string.payments_item_amount_converted_from_card), rate.getAmountSource()));
            items.add(new TwoLineItem(getString(R.string.payments_item_rate), rate.getRateDescription()));
            items.add(new TwoLineItem(getString(R.string.payments_item_date), rate.getProcessingDate()));
            items.add(new TextItem(getString(R.string.payments_confirm_info)));
        }

        // The payment name row is left out only for early repayment of a contract with product
        // code 4014; in that case the finish click confirms without a payment name.
        if (!isNamelessEarlyRepayment()) {
            // The row is kept in paymentNameItem so the finish click can validate it and read its
            // text.
            items.add(paymentNameItem = new PaymentNameItem(transferExistInfo));
        }

        CurrencyCashAdapter adapter = new CurrencyCashAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Packs every input into the arguments bundle; later steps read them under the keys card_id,
     * contract_id, amount, transfer_id and transfer_type.
     */
    public static CreditAddMoneyConfirmFragment newInstance(String fromCardId, String toContractId,
                                                            double amount, int transferId,
                                                            TransType transType) {
        CreditAddMoneyConfirmFragment fragment = new CreditAddMoneyConfirmFragment();
        Bundle b = new Bundle();
        b.putString("card_id", fromCardId);
        b.putString("contract_id", toContractId);
        b.putDouble("amount", amount);
        b.putInt("transfer_id", transferId);
        b.putSerializable("transfer_type", transType);
        fragment.setArguments(b);
        return fragment;
    }

    public void setRate(CurrencyRateBean rate) {
        this.rate = rate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        updateTitle();
        // The progress view is shown right after the check starts, and TransferCheckCallback hides
        // it when the answer arrives.
        TransferStarter.checkExistingTransfer(getBaseActivity(), getArguments().getInt("transfer_id"),
                new TransferCheckCallback(this));
        showProgress(true);
    }

    public final void showProgress(boolean isVisible) {
        progressView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_credit_add_money_confirm, container, false);
    }

    /** Early repayment of a contract with product code 4014, which has no payment name row. */
    private boolean isNamelessEarlyRepayment() {
        // Depends on product and transType, so it gives true only after populateItems has set
        // them.
        return product instanceof MBankContract && ((MBankContract) product).hasProductCode4014()
                && transType == TransType.TO_CREDIT_EARLY;
    }

    @OnClick(R.id.fcamc_add_money_finish)
    public void finishAddMoneyToDepositClick(){
        boolean hasName = paymentNameItem != null;
        if (!hasName && !isNamelessEarlyRepayment()) return;
        if (!hasName || paymentNameItem.isValid()){
            setLoading(true);
            // With no name row, the input-allowed flag is false and the payment text is null.
            TransferStarter.confirmTransfer(
                    getActivity(),
                    resultCallback,
                    getArguments().getInt("transfer_id"),
                    null,
                    hasName && paymentNameItem.isInputAllowed(),
                    transType,
                    getArguments().getString("card_id"),
                    null,
                    hasName ? paymentNameItem.getPaymentText() : null);
            // Cleared as soon as the request is sent, before any answer arrives, so a back press
            // from here on no longer cancels the transfer.
            shouldCancelTransfer = false;
        }
    }

    @Override
    public boolean onBackPressed() {

        // leaving before confirmation cancels the prepared transfer
        if (shouldCancelTransfer) {
            TransferStarter.cancelTransfer(getBaseActivity(), null, getArguments().getInt("transfer_id"), null);
        }
        return super.onBackPressed();
    }

    @Override
    public void setLoading(boolean isLoading) {
        showLoading(isLoading);
    }

}
