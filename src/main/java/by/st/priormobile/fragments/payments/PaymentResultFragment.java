/*
 * Shows the outcome of one payment from a Receipt kept in the arguments. The screen has name and
 * account, the formatted sum with currency, a success or error icon with error text, and buttons
 * for the receipt, an auto-payment and a comment. Factory methods build the Receipt from a
 * WebOplata and BSService and store a payment kind and id, optionally with a self-pay id and card
 * id. onCreate unwraps the receipt and, for a positive self-pay id, loads an auto-payment
 * template; updateViews then fills the views. The host hears about receipt, title and close
 * through ResultCallback.
 */
package by.st.priormobile.fragments.payments;

import org.parceler.Parcels;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.Receipt;
import by.st.priormobile.beans.WebOplata;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.fragments.autopayment.create.AutoPaymentCreateFirstParamsFragment;
import by.st.priormobile.fragments.transfer.by_number.AddCommentBottomSheetStateCallback;
import by.st.priormobile.network.beans.payments.autopay.AutoSavePaymentBean;

import app.auth.BaseFragment;
import app.auth.ModuleUpdateEvent;
import app.auth.FragmentNavigator;
import app.auth.LoadingIndicator;
import app.auth.AmountFormatter;
import app.auth.AddCommentBottomSheet;
import app.auth.BaseActivity;

public class PaymentResultFragment extends BaseFragment {

    public static final String TAG = PaymentResultFragment.class.getSimpleName();

    /**
     * ключ аргументов для чека с результатами платежа
     */
    private static final String RESULT_KEY = "bReceipt";
    /**
     * Stored only by newInstanceWithSelfPay; a positive value makes onCreate load an auto-payment
     * template.
     */
    private static final String SELF_PAY_ID = "bSelfPayId";
    /**
     * Stored as an int here and read with getInt, which gives 0 when absent.
     */
    private static final String CARD_ID_KEY = "bCardId";
    /**
     * Kind from BSService.getKind; the value 6 shows the comment button.
     */
    private static final String PAYMENT_KIND = "payment kind";
    /**
     * Payment id, or -1 when there was no WebOplata; passed on to the comment bottom sheet.
     */
    private static final String PAYMENT_ID = "payment_id";

    @BindView(R.id.fpr_tv_account) public TextView tvAccount;
    @BindView(R.id.fpr_tv_sum) public TextView tvSum;
    @BindView(R.id.fpr_icon_pay_result) public ImageView ivResultIcon;
    @BindView(R.id.fpr_error_text) public TextView tvError;
    @BindView(R.id.fpr_check_button) public Button btnCheck;
    @BindView(R.id.fpr_check_layout) public View vCheckLayout;
    @BindView(R.id.fpr_auto_pay) public View vAutoPay;
    @BindView(R.id.fpr_add_comment) public View vAddComment;

    /**
     * Auto-payment template; when non-null the auto-pay button is shown.
     */
    public AutoSavePaymentBean autoSavePayment;
    public Receipt receipt;
    public ResultCallback callback;
    /**
     * Filled by commentCallback, so reopening the bottom sheet starts from the last text and
     * checkbox state. Once commentAdded is true, the comment button only shows a toast.
     */
    public String comment;
    public boolean checkboxState = true;
    public boolean commentAdded;


    /**
     * интерфейс для оповещения хоста о действиях на экране
     */
    public interface ResultCallback {

        /**
         * нужно показать страницу чека
         */
        void onShowCheck(BaseActivity resultHost,Receipt receipt);

        /**
         * нужно проставить заголовок
         */
        void onResultTitle(BaseActivity resultHost,String title);

        /**
         * нужно проставить действие на закрытие фрагмента
         */
        void onClose(BaseActivity resultHost);
    }

    /**
     * The payment id comes from oplata, or is -1 without it. bsService must be non-null because
     * its kind and fields are read.
     */
    public static PaymentResultFragment newInstanceFromOplata(WebOplata oplata,
                                                              BSService bsService,
                                                              String errorMessage) {

        final int paymentId;
        if (oplata != null) {
            paymentId = Integer.valueOf(oplata.getPaymentId());
        } else {
            paymentId = -1;
        }
        final Receipt entryItem = buildReceipt(oplata, bsService, errorMessage);

        return newInstance(entryItem, bsService.getKind(), paymentId);
    }

    /**
     * Same as newInstanceFromOplata, plus the self-pay id and card id written into the arguments
     * that newInstance created.
     */
    public static PaymentResultFragment newInstanceWithSelfPay(
            final WebOplata oplata,
            final BSService bsService,
            final String errorMessage,
            final int selfPayId,
            final int cardId
    ) {

        final int paymentId;
        if (oplata != null) {
            paymentId = Integer.valueOf(oplata.getPaymentId());
        } else {
            paymentId = -1;
        }
        final Receipt entryItem = buildReceipt(oplata, bsService, errorMessage);

        final PaymentResultFragment resultFragment = newInstance(entryItem,
                bsService.getKind(), paymentId);

        final Bundle args = resultFragment.requireArguments();
        args.putInt(SELF_PAY_ID, selfPayId);
        args.putInt(CARD_ID_KEY, cardId);

        return resultFragment;
    }

    /**
     * A null account becomes an empty string. Without oplata no payment id or receipt text is set.
     * The error message is stored as given, even when null.
     */
    public static Receipt buildReceipt(WebOplata oplata,
                                        BSService bsService,
                                        String errorMessage) {
        final Receipt entryItem = new Receipt();
        entryItem.setNumber(bsService.getPaymentAccount() != null
                ? bsService.getPaymentAccount() : "");
        entryItem.setName(bsService.getName());
        entryItem.setSum(bsService.getPaymentSum());
        if (oplata != null) {
            entryItem.setPaymentId(oplata.getPaymentId());
            entryItem.setReceiptText(oplata.getCheck());
        }
        entryItem.setErrorMessage(errorMessage);
        String currency = bsService.getPaymentCurrency();
        entryItem.setCurrency(currency);
        return entryItem;
    }

    /**
     * Parcels.wrap turns the Receipt into a Parcelable for the arguments; onCreate unwraps it.
     */
    public static PaymentResultFragment newInstance(Receipt receipt, int payment, int paymentId) {
        final Bundle args = new Bundle();
        final Parcelable parcelable = Parcels.wrap(receipt);
        args.putParcelable(RESULT_KEY, parcelable);
        args.putInt(PAYMENT_KIND, payment);
        args.putInt(PAYMENT_ID, paymentId);

        PaymentResultFragment frg = new PaymentResultFragment();
        frg.setArguments(args);

        return frg;
    }

    /**
     * The callback is not kept in the arguments, so it is present only when set on this instance.
     * It must be set before onCreate for the title to be applied there.
     */
    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Parcelable parcelable = requireArguments().getParcelable(RESULT_KEY);
        receipt = (Receipt) Parcels.unwrap(parcelable);

        // getInt returns 0 when no self-pay id was stored, so only newInstanceWithSelfPay with a
        // positive id loads a template.
        final int selfPayId = requireArguments().getInt(SELF_PAY_ID);
        if (selfPayId > 0) {
            autoSavePayment = LoadingIndicator.loadAutoPayment(selfPayId);
        }
        if (callback != null) {
            getBaseActivity().resetToolbar();
            callback.onResultTitle((BaseActivity) requireActivity(), getString(R.string.erip_title_result_operation));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the base class has bound the views.
        updateViews();
    }

    public final void updateViews() {

        // Name and account joined by a space, e.g. name "Water" and account "123" give "Water
        // 123"; an empty account leaves a trailing space.
        final String info = String.format("%s %s", receipt.getName(), receipt.getNumber());
        tvAccount.setText(info);

        String currencyCode;

        currencyCode = receipt.getCurrency();
        String amount = AmountFormatter.formatAmount(receipt.getSum());

        tvSum.setText(String.format("%s %s", amount, currencyCode));

        ivResultIcon.setImageResource(receipt.isPaymentSuccessful()
                ? R.drawable.ic_result_ok
                : R.drawable.ic_result_error);

        tvError.setText(receipt.getErrorMessage());
        // INVISIBLE keeps the error area's space on success, while the receipt area is GONE on
        // failure.
        tvError.setVisibility(receipt.isPaymentSuccessful() ? View.INVISIBLE : View.VISIBLE);
        vCheckLayout.setVisibility(receipt.isPaymentSuccessful() ? View.VISIBLE : View.GONE);
        // The same button reads as receipt on success and close on failure; showCheck passes the
        // click to the callback in both cases.
        btnCheck.setText(
                receipt.isPaymentSuccessful()
                        ? R.string.one_button_payment_receiptText
                        : R.string.erip_label_close
        );
        vAutoPay.setVisibility(autoSavePayment != null ? View.VISIBLE : View.GONE);

        if (requireArguments().getInt(PAYMENT_KIND) == 6) {
            vAddComment.setVisibility(View.VISIBLE);
        } else {
            vAddComment.setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_result, container, false);
    }

    public AddCommentBottomSheetStateCallback commentCallback = new AddCommentBottomSheetStateCallback() {
        @Override
        public void onExpandedChanged(boolean expanded) {
            checkboxState = expanded;
        }

        @Override
        public void onVisibilityChanged(boolean show) {
            commentAdded = show;
        }

        @Override
        public void onCommentChanged(String s) {
            comment = s;
        }
    };

    /**
     * Sets the template amount to the receipt sum and opens auto-payment creation for the stored
     * card id (0 if none was stored). Does nothing without a template.
     */
    @OnClick(R.id.fpr_auto_pay)
    public void addToAutoPayments() {
        final Bundle arguments = requireArguments();
        final int cardId = arguments.getInt(CARD_ID_KEY);
        if (autoSavePayment != null) {
            autoSavePayment.setAmount(receipt.getSum());
            final AutoPaymentCreateFirstParamsFragment fragment =
                    AutoPaymentCreateFirstParamsFragment.newInstance(cardId, autoSavePayment);
            FragmentNavigator.showFragment(requireActivity().getSupportFragmentManager(), R.id.amaz_content_frame,
                    fragment, AutoPaymentCreateFirstParamsFragment.TAG);
        }
    }

    /**
     * Lets the host close the screen, then posts ModuleUpdateEvent whether or not a callback is
     * set.
     */
    @OnClick(R.id.fpr_close_screen)
    public void onClickCloseScreen() {
        if (callback != null) {
            callback.onClose((BaseActivity) requireActivity());
        }
        PriorMobileApp.getAppFromCompanion()
                .getDependencies()
                .post(new ModuleUpdateEvent());
    }

    /**
     * Once a comment has been added, only a toast is shown. Otherwise it opens the bottom sheet
     * with the payment id, the last comment text, the checkbox state and commentCallback, so the
     * sheet's changes come back to these fields.
     */
    @OnClick(R.id.fpr_add_comment)
    public void sendComment() {
        if (commentAdded) {
            Toast.makeText(getBaseActivity(), R.string.transfer_result_comment_added, Toast.LENGTH_SHORT).show();
        } else {
            AddCommentBottomSheet bottomSheet = new AddCommentBottomSheet();
            Bundle args = new Bundle();
            args.putInt("transfer payment id", requireArguments().getInt(PAYMENT_ID));
            args.putString("save comment for transfer", comment);
            args.putBoolean("save checkbox state for transfer", checkboxState);
            args.putSerializable("add comment callback to bottom sheet", commentCallback);
            bottomSheet.setArguments(args);
            bottomSheet.show(getBaseActivity().getSupportFragmentManager(), "add comment to transfer");
        }
    }

    @OnClick(R.id.fpr_check_button)
    public void showCheck() {
        if (callback != null) callback.onShowCheck((BaseActivity) requireActivity(), receipt);
    }

    /**
     * Back takes the same path as the close button and returns true.
     */
    @Override
    public boolean onBackPressed() {
        onClickCloseScreen();
        return true;
    }
}
