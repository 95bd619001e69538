/*
 * Shows the outcome of a transfer: a line with the product name and number, the amount with its
 * currency, and either an error message or a receipt button. Every value passes through the
 * argument Bundle that newInstance writes, and the two masked-card factories only preformat the
 * number before calling it. Tapping the receipt button builds a Receipt once from those arguments
 * and opens ReceiptFragment in this fragment's place. The close button restarts the main screen
 * with a cleared task.
 */
package by.st.priormobile.fragments.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.welvanix.utils.transfer.TransferDirection;
import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.MainAuthZoneActivity;
import by.st.priormobile.beans.Receipt;

import app.auth.AmountFormatter;
import app.auth.BaseFragment;
import app.auth.FragmentNavigator;

public class TransferDoneFragment extends BaseFragment {

    @BindView(R.id.ftr_error_text) public TextView errorText;
    @BindView(R.id.ftr_transfer_text) public TextView transferDoneText;
    @BindView(R.id.ftr_transfer_amount) public TextView transferAmount;
    @BindView(R.id.ftr_transfer_indicator) public ImageView transferIndicator;
    @BindView(R.id.ftr_receipt_button) public View transferResultReceipt;
    public Receipt receipt;

    public static TransferDoneFragment newInstance(boolean isError, String errorText, String productNumber
                , double amount, Iso control, String checkText, String productName, int paymentId
                , boolean needToShowPanButton, TransferDirection direction) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("is_error", isError);
        bundle.putString("error_text", errorText);
        bundle.putString("product_number_to", productNumber);
        bundle.putDouble("amount", amount);
        bundle.putInt("transfer_payment_id", paymentId);
        // The currency is stored as its Iso ordinal, and onActivityCreated and buildReceipt turn
        // it back into a value through Iso.values().
        bundle.putInt("iso", control.ordinal());
        bundle.putString("transfer_receipt", checkText);
        bundle.putString("product_type_name_to", productName);
        bundle.putBoolean("needToShowPanButton", needToShowPanButton);
        bundle.putSerializable("transfer_direction", direction);
        TransferDoneFragment fg = new TransferDoneFragment();
        fg.setArguments(bundle);
        return fg;
    }

    public static TransferDoneFragment newInstanceMaskedCard(boolean isError, String errorText, String productNumber
            , double amount, Iso control, String checkText, int paymentId
            , boolean needToShowPanButton) {
        String productType = PriorMobileApp.getAppFromCompanion().getString(R.string.transfer_result_card_nubmer);
        // Puts four stars and a space before the given number, so 1234 becomes **** 1234; no
        // direction is passed on.
        String maskedPan = String.format("**** %s", productNumber);
        return newInstance(isError, errorText, maskedPan
                , amount, control, checkText, productType, paymentId, needToShowPanButton, null);
    }

    public static TransferDoneFragment newInstanceMaskedCardDirection(boolean isError, String errorText, String productNumber
            , double amount, Iso control, String checkText, int paymentId
            , boolean needToShowPanButton, TransferDirection direction) {
        String productType = PriorMobileApp.getAppFromCompanion().getString(R.string.transfer_result_card_nubmer);
        // Keeps the first six and last four characters with six stars between them, so
        // 1234567890123456 becomes 123456******3456. A number shorter than 16 characters gives an
        // empty string.
        String maskedPan = productNumber.length() >= 16
                ? String.format("%s******%s", productNumber.substring(0, 6)
                , productNumber.substring(productNumber.length() - 4))
                : "";
        return newInstance(isError, errorText, maskedPan
                , amount, control, checkText, productType, paymentId, needToShowPanButton, direction);
    }

    /**
     * Built on the first call and reused after that. The int payment id becomes its decimal
     * string, which ReceiptFragment later parses with Long.decode.
     */
    public final Receipt buildReceipt() {
        if (receipt == null) {
            receipt = new Receipt();
            receipt.setPaymentId(String.valueOf(getArguments().getInt("transfer_payment_id")));
            receipt.setName(getArguments().getString("product_type_name_to"));
            receipt.setNumber(getArguments().getString("product_number_to"));
            // Double.toString gives 150.0 for an amount of 150, and ReceiptFragment formats it
            // again for display.
            receipt.setSum(Double.toString(getArguments().getDouble("amount")));
            receipt.setCurrency(Iso.values()[getArguments().getInt("iso")].getDescription());
            receipt.setReceiptText(getArguments().getString("transfer_receipt"));
        }
        return receipt;
    }

    public final void setupTitle() {
        getBaseActivity().setTitle(R.string.transfer_result_title, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupTitle();
        // The product name and number are joined with one space.
        transferDoneText.setText(String.format("%s %s", getArguments().getString("product_type_name_to")
                , getArguments().getString("product_number_to")));
        String currency = Iso.values()[getArguments().getInt("iso")].getDescription();
        transferAmount.setText(String.format("%s %s",
                AmountFormatter.formatDecimal(getArguments().getDouble("amount"), currency),
                currency));
        // On error the receipt button is hidden, so buildReceipt is only reached after a
        // successful transfer.
        if (getArguments().getBoolean("is_error")) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(getArguments().getString("error_text"));
            transferResultReceipt.setVisibility(View.GONE);
            transferIndicator.setImageResource(R.drawable.ic_result_error);
        } else {
            errorText.setVisibility(View.GONE);
            transferResultReceipt.setVisibility(View.VISIBLE);
            transferIndicator.setImageResource(R.drawable.ic_result_ok);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transfer_result, container, false);
    }

    @OnClick(R.id.ftr_receipt_button)
    public void onClickShowReceipt() {
        // The receipt text passed in the arguments lets ReceiptFragment show the receipt without
        // fetching it.
        ReceiptFragment newFragment = ReceiptFragment.newInstance(
                buildReceipt(),
                getArguments().getBoolean("needToShowPanButton", false));
        FragmentNavigator.replaceFragment(getActivity().getSupportFragmentManager(),
                R.id.amaz_content_frame, newFragment, ReceiptFragment.TAG);
    }

    @OnClick(R.id.ftr_close_button)
    public void onClickCloseScreen() {
        MainAuthZoneActivity.startClearTask(getActivity());
    }
}
