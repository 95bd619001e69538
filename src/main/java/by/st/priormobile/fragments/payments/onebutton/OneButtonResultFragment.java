/*
 * Shows the outcome of a one-button payment held in a PaymentResult: service name and account, the
 * formatted sum, a success or error icon, and either the receipt area or the error text. The
 * result must be handed in through setPaymentResult before the activity is created.
 * onActivityCreated then looks up an auto-payment template for the service and fills the views in
 * updateViews. From this screen the user can open a receipt built lazily by getReceipt, start an
 * auto-payment from the template, add a comment through a bottom sheet whose state is kept in this
 * fragment's fields by addCommentCallback, or close back to the main zone.
 */
package by.st.priormobile.fragments.payments.onebutton;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.MainAuthZoneActivity;
import by.st.priormobile.beans.Receipt;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.fragments.autopayment.create.AutoPaymentCreateFirstParamsFragment;
import by.st.priormobile.fragments.transfer.ReceiptFragment;
import by.st.priormobile.fragments.transfer.by_number.AddCommentBottomSheetStateCallback;
import by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean;

import app.auth.AddCommentBottomSheet;
import app.auth.AmountFormatter;
import app.auth.BaseFragment;
import app.auth.FragmentNavigator;
import app.auth.LoadingIndicator;
import app.auth.PaymentResult;

public class OneButtonResultFragment extends BaseFragment {

    /**
     * Every handler and updateViews read this without a null check, so they rely on the guard in
     * onActivityCreated having let the screen proceed.
     */
    public PaymentResult paymentResult;
    /**
     * Cache filled on the first getReceipt call and reused by both the receipt screen and the
     * comment sheet.
     */
    public Receipt receipt;
    /**
     * Holds the template found for the service, or null when none exists; null hides the
     * auto-payment button and turns its click into a no-op.
     */
    public AutoSavePaymentBean autoSavePayment;
    /**
     * Last comment text reported by the bottom sheet, passed back in when the sheet is opened
     * again.
     */
    public String comment;
    /**
     * Starts true, so the first opening of the comment sheet shows its save checkbox checked.
     */
    public boolean saveCheckboxState = true;
    /**
     * Once true, tapping the comment button shows a toast instead of opening the sheet again.
     */
    public boolean commentAdded;

    @BindView(R.id.fobp_icon_pay_result)
    public ImageView ivResultIcon;

    @BindView(R.id.fobp_tv_account)
    public TextView tvAccount;

    @BindView(R.id.fobp_tv_sum)
    public TextView tvSum;

    @BindView(R.id.fobr_check_layout)
    public View checkContainer;

    @BindView(R.id.fobp_tv_error)
    public TextView tvError;

    @BindView(R.id.fobp_auto_pay)
    public View vCreateAutoPay;

    @BindView(R.id.fobr_add_comment)
    public View vAddComment;

    public void setPaymentResult(PaymentResult paymentResult) {
        this.paymentResult = paymentResult;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one_button_result, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // paymentResult is only set through setPaymentResult; when the fragment was recreated without
        // it, the main zone is restarted instead. A null autoSavePayment hides the auto-payment button.
        if (paymentResult == null) {
            MainAuthZoneActivity.startClearTask(getActivity());
            return;
        }
        // The template is looked up by the service's self item id; the result may be null.
        autoSavePayment = LoadingIndicator.findAutoSavePayment(paymentResult.getService().getSelfItemId());
        updateViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the two calls stay paired over the
        // fragment's lifetime.
        PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PriorMobileApp.getAppFromCompanion().getDependencies().unregister(this);
    }

    @OnClick(R.id.aobp_close)
    public void onClickCloseScreen() {
        MainAuthZoneActivity.startClearTask(getActivity());
    }

    @OnClick(R.id.aobp_check_button)
    public void showCheck() {
        // isTransferType takes the service kind, and its answer tells ReceiptFragment how to
        // present the receipt.
        ReceiptFragment fragment = ReceiptFragment.newInstance(getReceipt(), ReceiptFragment.isTransferType(paymentResult.getService().getKind()));

        // Replaces whatever is shown in the main content frame with the receipt screen.
        FragmentNavigator.replace(getActivity().getSupportFragmentManager(), R.id.amaz_content_frame, fragment, ReceiptFragment.TAG);
    }

    @OnClick(R.id.fobp_auto_pay)
    public void onClickAddToAutoPayments() {
        // A null template leaves this click without effect, matching the hidden button.
        if (autoSavePayment != null) {
            // The shared template object is changed in place so the new auto-payment starts with
            // the sum just paid.
            autoSavePayment.setAmount(paymentResult.getService().getPaymentSum());
            AutoPaymentCreateFirstParamsFragment fragment = AutoPaymentCreateFirstParamsFragment.newInstance(
                    AmountFormatter.toInt(paymentResult.getCardId()), autoSavePayment);

            FragmentNavigator.replace(getActivity().getSupportFragmentManager(), R.id.amaz_content_frame, fragment, AutoPaymentCreateFirstParamsFragment.TAG);
        }
    }

    @OnClick(R.id.fobr_add_comment)
    public void sendComment() {
        // commentAdded is set through the callback's onVisibilityChanged.
        if (commentAdded) {
            Toast.makeText(getBaseActivity(), R.string.transfer_result_comment_added, Toast.LENGTH_SHORT).show();
        } else {
            AddCommentBottomSheet commentDialog = new AddCommentBottomSheet();
            Bundle bundle = new Bundle();
            // The payment id comes from the lazily built receipt, so opening the sheet first also
            // builds the receipt.
            bundle.putInt("transfer payment id", Integer.valueOf(getReceipt().getPaymentId()));
            // The previous text and checkbox state are passed in so the sheet reopens as it was
            // left, and the callback lets it report changes back.
            bundle.putString("save comment for transfer", comment);
            bundle.putBoolean("save checkbox state for transfer", saveCheckboxState);
            bundle.putSerializable("add comment callback to bottom sheet", addCommentCallback);
            commentDialog.setArguments(bundle);
            commentDialog.show(getBaseActivity().getSupportFragmentManager(), "add comment to transfer");
        }
    }

    /**
     * Built once from the service and payment of paymentResult; later changes to paymentResult do
     * not reach an existing receipt.
     */
    public final Receipt getReceipt() {
        if (receipt == null) {
            receipt = new Receipt();
            BSService bsService = paymentResult.getService();
            receipt.setPaymentId(paymentResult.getPayment().getPaymentId());
            receipt.setNumber(bsService.getPaymentAccount());
            receipt.setName(bsService.getName());
            receipt.setSum(bsService.getPaymentSum());
            receipt.setReceiptText(paymentResult.getPayment().getCheck());
            receipt.setCurrency(bsService.getPaymentCurrency());
        }
        return receipt;
    }

    public final void updateViews() {
        // Name and account are joined with one space, for example name "Water" and account "12345"
        // give "Water 12345".
        tvAccount.setText(String.format("%s %s", paymentResult.getService().getName(), paymentResult.getService().getPaymentAccount()));
        // The amount is formatted for its currency by AmountFormatter, then a space and the
        // currency code are appended.
        tvSum.setText(String.format("%s %s", AmountFormatter.formatAmount(paymentResult.getService().getPaymentSum(), paymentResult.getService().getPaymentCurrency()),
                paymentResult.getService().getPaymentCurrency()));
        // Success shows the OK icon and the receipt area and hides the error text; failure does
        // the reverse.
        ivResultIcon.setImageResource(paymentResult.isSuccess() ? R.drawable.ic_result_ok : R.drawable.ic_result_error);
        checkContainer.setVisibility(paymentResult.isSuccess() ? View.VISIBLE : View.GONE);
        tvError.setText(paymentResult.getErrorText());
        tvError.setVisibility(paymentResult.isSuccess() ? View.GONE : View.VISIBLE);
        // Depends on the template lookup in onActivityCreated having run first.
        vCreateAutoPay.setVisibility(autoSavePayment != null ? View.VISIBLE : View.GONE);
        // Only services of kind 6 get the comment button; every other kind hides it.
        if (paymentResult.getService().getKind() == 6) {
            vAddComment.setVisibility(View.VISIBLE);
        } else {
            vAddComment.setVisibility(View.GONE);
        }
    }

    // Keeps the bottom sheet's comment state between openings
    public AddCommentBottomSheetStateCallback addCommentCallback = new AddCommentBottomSheetStateCallback() {

        // The flag passed in is stored as saveCheckboxState and sent back to the sheet on its next
        // opening.
        @Override
        public void onExpandedChanged(boolean isChecked) {
            OneButtonResultFragment.this.saveCheckboxState = isChecked;
        }

        @Override
        public void onVisibilityChanged(boolean isAdded) {
            OneButtonResultFragment.this.commentAdded = isAdded;
        }

        @Override
        public void onCommentChanged(String comment) {
            OneButtonResultFragment.this.comment = comment;
        }
    };
}
