/*
 * Shows the payments menu as a vertical list and routes each tap to a payment screen for the card
 * id held in the arguments. The list has fixed entries, plus credit and deposit entries when the
 * active session has them. The QR entry opens either the scanner here, after a camera permission
 * check, or EmptyQRActivity, depending on cardRequired. A recognized QR value, from the scanner
 * result or from a pending link id in the arguments, goes to CurrencyRateApi.requestQrPayment.
 * PaymentCallback then hides the progress overlay and either opens PaymentActivity or shows the
 * error. Setup runs in onActivityCreated in this order: title, list, card state.
 */
package by.st.priormobile.fragments.payments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.BaseScannerActivity;
import butterknife.BindView;

import by.welvanix.analytics.AnalyticsUISources;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.empty.EmptyQRActivity;
import by.st.priormobile.activities.payments.PaymentActivity;
import by.st.priormobile.beans.payment.BSService;
import by.st.priormobile.beans.payment.BSServiceInfo;
import by.st.priormobile.fragments.autopayment.MainAutoPaymentFragment;
import by.st.priormobile.fragments.payments.free.FreePaymentFragment;
import by.st.priormobile.fragments.payments.onebutton.OneButtonPayFragment;
import by.st.priormobile.fragments.product.credit.CreditAddMoneyFragment;
import by.st.priormobile.fragments.product.credit.CreditChoosePaymentTypeFragment;
import by.st.priormobile.fragments.product.deposit.add_money.DepositAddMoneyFragment;
import by.st.priormobile.fragments.transfer.TransferTypeFragment;
import by.st.priormobile.items.payments.PaymentMainItem;

import app.auth.BaseFragment;
import app.auth.QrAnalytics;
import app.auth.ItemClickListener;
import app.auth.FragmentNavigator;
import app.auth.PaymentDetails;
import app.auth.PaymentResponse;
import app.auth.ColorResolver;
import app.auth.Preconditions2;
import app.auth.NetworkCallback;
import app.auth.ServiceInfoMapper;
import app.auth.CurrencyCashAdapter;
import app.auth.BaseActivity2;
import app.auth.CurrencyRateApi;
import app.auth.ConfirmCallback;
import app.auth.ConfirmDialog;
import app.auth.UserSession;
import app.auth.QrScanner;
import app.auth.QrScannerBuilder;
import app.auth.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;

/**
 * Фрагмент-список операций оплаты
 */
public class PaymentMainFragment extends BaseFragment {

    public static final String TAG = PaymentMainFragment.class.getName();

    /**
     * Argument key for the card id string that every menu destination and the QR payment request
     * receive.
     */
    private static final String CARD_ID_KEY = "bCardId";
    /**
     * Argument key for a pending QR link id; loadPaymentItems reads it and removes it.
     */
    private static final String LINK_ID_KEY = "qrPaymentLinkKey";
    /**
     * Argument flag that decides both whether bottom navigation is shown and whether the toolbar
     * has an up arrow.
     */
    private static final String IS_BOTTOM_NAVIGATION_ENABLE = "is_bottom_navigation_enable";

    /**
     * Ids given to the BSService behind each menu row; mItemClickListener switches on them, so
     * each must stay unique and match a case there to do anything.
     */
    private static final String PAYMENT_KIND_ONE_BUTTON = "-2";
    private static final String PAYMENT_KIND_NEW_PAYMENT = "-8";
    private static final String PAYMENT_KIND_FREE = "-4";
    private static final String PAYMENT_KIND_AUTO = "-5";
    private static final String PAYMENT_KIND_MB_TO_MB = "-7";
    private static final String PAYMENT_KIND_CREDIT = "-6";
    private static final String PAYMENT_KIND_DEPOSIT = "-9";
    private static final String PAYMENT_KIND_QR = "-10";

    /**
     * Request code for the camera permission prompt, checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSIONS = 1205;
    private static final int REQUEST_EMPTY_QR_READER = 3311;
    /**
     * Result code that onActivityResult treats as a scanner failure and answers with an error
     * dialog.
     */
    private static final int QR_READER_ERROR_CODE = 8806;
    /**
     * Request code handed to the scanner in startQrScanner.
     */
    public int qrRequestCode = REQUEST_EMPTY_QR_READER;

    /**
     * Host activity captured in onAttach; used as the list's context and to start PaymentActivity
     * from PaymentCallback.
     */
    public BaseActivity2 listener;

    @BindView(R.id.fpm_recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.progressLayout )
    public View progressLayout;

    /**
     * Read when the QR row is tapped: true scans in this fragment, false starts EmptyQRActivity.
     * Stays false until updateCardState finds a qualifying card.
     */
    public boolean cardRequired = false;

    /**
     * Stores the card id and navigation flag in the arguments. A null card id falls back to the
     * active session's main card; with no session it stays null, and processRecognizedQr then
     * opens NewPaymentFragment instead of requesting a payment.
     */
    public static PaymentMainFragment newInstance(
            String cardId, boolean bottomNavigationEnabled) {
        PaymentMainFragment fragment = new PaymentMainFragment();
        Bundle args = new Bundle();
        if (cardId == null) {
            UserSession userSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
            if (userSession != null) {
                cardId = userSession.getMainCardId();
            } else {
                cardId = null;
            }
        }
        args.putString(CARD_ID_KEY, cardId);
        args.putBoolean(IS_BOTTOM_NAVIGATION_ENABLE, bottomNavigationEnabled);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Same as newInstance with no card id, so the active session's main card is used when there is
     * a session.
     */
    public static PaymentMainFragment newInstanceForNavigation(
            final boolean bottomNavigationEnabled) {
        return newInstance(null, bottomNavigationEnabled);
    }

    @Override
    public void setupNavigation() {
        if (requireArguments().getBoolean(IS_BOTTOM_NAVIGATION_ENABLE)) {
            showBottomNavigation();
        } else {
            hideBottomNavigation();
        }
    }

    /**
     * Sets cardRequired to true as soon as any card in the active session has a type other than 8.
     * With no session, or only type-8 cards, the flag keeps its previous value; this method never
     * sets it back to false.
     */
    public final void updateCardState() {
        final UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            final List<MBankCard> cards = session.getCards();
            for (MBankCard card : cards) {
                if (card.getType() != 8) {
                    cardRequired = true;
                    break;
                }
            }
        }
    }

    /**
     * Starts the scanner at once if the camera is already granted; otherwise asks for it and lets
     * onRequestPermissionsResult continue.
     */
    public final void requestCameraPermission() {
        if (ColorResolver.checkSelfPermission(getContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSIONS);
        } else {
            startQrScanner();
        }
    }

    public final void setupTitle() {
        // The up arrow is shown exactly when bottom navigation is off.
        final boolean upPressed = !requireArguments().getBoolean(IS_BOTTOM_NAVIGATION_ENABLE);
        getBaseActivity().setToolbarTitle(R.string.payments_title, upPressed);
    }

    /**
     * Builds the menu each time the view is created. Five fixed rows come first. Credit and
     * deposit rows follow only when a session exists and has credits or deposits. QR is always
     * last. Example: a session with credits but no deposits gives seven rows.
     */
    public final void loadPaymentItems() {
        final LinearLayoutManager layoutManager =
                new LinearLayoutManager(listener, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        final List items = new ArrayList<>();
        final UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();

        items.add(new PaymentMainItem(new BSService(
                PAYMENT_KIND_ONE_BUTTON,
                getString(R.string.payments_item_one_button)
        ), R.drawable.ic_one_button_payment));

        items.add(new PaymentMainItem(new BSService(
                PAYMENT_KIND_NEW_PAYMENT,
                getString(R.string.payments_item_new_payment)
        ), R.drawable.ic_new_pay_payment));

        items.add(new PaymentMainItem(new BSService(
                PAYMENT_KIND_FREE,
                getString(R.string.payments_item_arbitrary)
        ), R.drawable.ic_pay_payment));

        items.add(new PaymentMainItem(new BSService(
                PAYMENT_KIND_AUTO,
                getString(R.string.payments_item_auto_payment)
        ), R.drawable.ic_autopay_payment));

        items.add(new PaymentMainItem(new BSService(
                PAYMENT_KIND_MB_TO_MB,
                getString(R.string.payments_item_transfers_on_cards)
        ), R.drawable.ic_transfer_payment));

        if (session != null) {
            if (session.getCredits().size() > 0) {
                items.add(new PaymentMainItem(new BSService(
                        PAYMENT_KIND_CREDIT,
                        getString(R.string.payments_item_pay_credits)
                ), R.drawable.ic_credit_payment));
            }
            if (session.hasDeposits()) {
                items.add(new PaymentMainItem(new BSService(
                        PAYMENT_KIND_DEPOSIT,
                        getString(R.string.payments_item_pay_deposits)
                ), R.drawable.ic_deposite_payment));
            }
        }

        items.add(new PaymentMainItem(new BSService(
                PAYMENT_KIND_QR,
                getString(R.string.payments_item_pay_qr)
        ), R.drawable.ic_qr_scanner_icon));

        final CurrencyCashAdapter adapter
                = new CurrencyCashAdapter(requireActivity(), items, mItemClickListener);
        recyclerView.setAdapter(adapter);

        // The pending link id is removed before use, so a later rebuild of the list does not send
        // the same QR payment again.
        final String linkId = requireArguments().getString(LINK_ID_KEY);
        if (linkId != null && !linkId.isEmpty()) {
            requireArguments().remove(LINK_ID_KEY);
            processRecognizedQr(linkId);
        }
    }

    /**
     * Shows the progress overlay, then needs a card id. With a null or empty id it opens
     * NewPaymentFragment instead. Otherwise it sends the QR value with the id parsed by
     * Long.valueOf, which throws NumberFormatException on non-numeric text.
     */
    public final void processRecognizedQr(String qrValue){
        showProgress(true);
        final String cardId = (String) requireArguments().get(CARD_ID_KEY);
        if (cardId == null || cardId.isEmpty()){
            FragmentNavigator.showFragment(getParentFragmentManager(), R.id.amaz_content_frame,
                    NewPaymentFragment.newInstanceForCard(requireArguments().getString(CARD_ID_KEY)),
                    NewPaymentFragment.TAG);
            return;
        }
        CurrencyRateApi.requestQrPayment(getContext(), Long.valueOf(cardId), qrValue, new PaymentCallback(this, cardId));
    }

    /**
     * Switches on the tapped row's service id. Each destination replaces R.id.amaz_content_frame
     * through the parent fragment manager and gets the card id from the arguments. An id with no
     * case opens nothing, but the keyboard is hidden after any tap.
     */
    public final ItemClickListener mItemClickListener = item -> {
        final String kind = ((PaymentMainItem) item).getService().getId();

        switch (kind) {
            case PAYMENT_KIND_ONE_BUTTON:
                FragmentNavigator.showFragment(getParentFragmentManager(), R.id.amaz_content_frame,
                        OneButtonPayFragment.newInstance(requireArguments().getString(CARD_ID_KEY), true),
                        NewPaymentFragment.TAG);
                break;
            case PAYMENT_KIND_QR:
                if (cardRequired) {
                    requestCameraPermission();
                } else {
                    final Intent recognitionIntent = new Intent(getContext(), EmptyQRActivity.class);
                    startActivity(recognitionIntent);
                }
                break;
            case PAYMENT_KIND_NEW_PAYMENT:
                FragmentNavigator.showFragment(getParentFragmentManager(), R.id.amaz_content_frame,
                        NewPaymentFragment.newInstanceForCard(requireArguments().getString(CARD_ID_KEY)),
                        NewPaymentFragment.TAG);
                break;
            case PAYMENT_KIND_FREE:
                FragmentNavigator.showFragment(getParentFragmentManager(), R.id.amaz_content_frame,
                        FreePaymentFragment.newInstance(requireArguments().getString(CARD_ID_KEY)),
                        FreePaymentFragment.TAG);
                break;
            case PAYMENT_KIND_AUTO:
                FragmentNavigator.showFragment(getParentFragmentManager(), R.id.amaz_content_frame,
                        MainAutoPaymentFragment.newInstance(requireArguments().getString(CARD_ID_KEY)),
                        MainAutoPaymentFragment.TAG);
                break;
            case PAYMENT_KIND_MB_TO_MB:
                FragmentNavigator.showFragment(getParentFragmentManager(), R.id.amaz_content_frame,
                        TransferTypeFragment.newInstance(
                                requireArguments().getString(CARD_ID_KEY), false),
                        TransferTypeFragment.className);
                break;
            case PAYMENT_KIND_CREDIT:
                FragmentNavigator.showFragment(getParentFragmentManager(), R.id.amaz_content_frame,
                        CreditChoosePaymentTypeFragment.newInstance(requireArguments().getString(CARD_ID_KEY)),
                        CreditAddMoneyFragment.TAG);
                break;
            case PAYMENT_KIND_DEPOSIT:
                FragmentNavigator.showFragment(getParentFragmentManager(), R.id.amaz_content_frame,
                        DepositAddMoneyFragment.newInstance(null, requireArguments().getString(CARD_ID_KEY)),
                        DepositAddMoneyFragment.TAG);
                break;
        }
        hideKeyboard();
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Branches on result code and data only. RESULT_OK with data passes the recognized text to
     * processRecognizedQr. QR_READER_ERROR_CODE shows an error dialog. Any other outcome, such as
     * a cancel or RESULT_OK without data, is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && resultCode == Activity.RESULT_OK) {
            final String recognized = data.getStringExtra(BaseScannerActivity.RESULT_KEY);
            processRecognizedQr(recognized);
        } else if (resultCode == QR_READER_ERROR_CODE) {
            final DialogBuilder builder = new DialogBuilder(getBaseActivity());
            builder.setMessage(R.string.payments_item_pay_qr_error_scanner);
            builder.setPositiveButton(R.string.button_close, () -> {
                //ignored
            });
            builder.create().show();
        }
    }

    /**
     * Logs the open for analytics from the payments screen, then configures the scanner's hint and
     * scan area and starts it from this fragment with qrRequestCode as its request code.
     */
    public final void startQrScanner() {
        new QrAnalytics(AnalyticsUISources.PAYMENTS_SCREEN).logSuccessOpen();
        final QrScanner qrScanner = new QrScannerBuilder().build();
        qrScanner.setHint(getString(R.string.payment_erip_qr_scanner_hint));
        qrScanner.setScanAreaBackground(R.drawable.qr_scan_area_background);
        qrScanner.setRequestCode(qrRequestCode);
        qrScanner.start(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a BaseActivity2.
        listener = (BaseActivity2) context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once the base class has bound recyclerView.
        setupTitle();
        loadPaymentItems();
        updateCardState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payment_main, container, false);

    }

    /**
     * Only the camera request is handled. An empty grantResults array, as after a cancelled
     * prompt, counts as a denial and shows an explanatory dialog.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSIONS) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startQrScanner();
            } else {
                final ConfirmDialog dialog =
                        new ConfirmDialog(getContext(),
                                getString(R.string.payments_item_pay_qr_error_permission),
                                        new ConfirmCallback() {/*ignore*/});
                dialog.show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps the payments item selected in the navigation bar each time this screen returns to
        // the foreground.
        getNavigationActivity().selectNavigationItem(R.id.action_payments);
    }

    public final void showProgress(boolean show) {
        // GONE removes the overlay from the layout instead of leaving an empty area.
        final int visibility = show ? View.VISIBLE : View.GONE;
        progressLayout.setVisibility(visibility);
    }

    /**
     * Receives the QR payment response for one card. onError hides progress and shows the
     * exception message in a dialog. onSuccess turns the response into a BSService and
     * BSServiceInfo, then starts PaymentActivity.
     */
    public class PaymentCallback implements NetworkCallback<PaymentResponse> {

        public final PaymentMainFragment fragment;
        public String cardId;

        public PaymentCallback(final PaymentMainFragment fragment,
                               final String cardId) {
            Preconditions2.checkNotNull(fragment, "Fragment reference must not be null");
            // processRecognizedQr already rejects empty card ids before it creates this callback.
            Preconditions2.checkNotEmpty(cardId, "CardId must not be null or empty");
            this.fragment = fragment;
            this.cardId = cardId;
        }

        @Override
        public void onError(MBNetworkException ex) {
            PaymentMainFragment.setFragmentProgress(fragment, false);
            final DialogBuilder builder = new DialogBuilder(getHostActivity(PaymentMainFragment.this));
            final String message = ex.getMessage();
            builder.setMessageText(message);
            builder.setPositiveButton(R.string.button_close, () -> {
                //ignored
            });
            builder.create().show();
        }

        @Override
        public void onSuccess(PaymentResponse paymentResponse) {
            // Copies id, account, name, sum and currency from the response details; sum and
            // currency become strings through String.valueOf.
            final BSService service = new BSService();
            final PaymentDetails paymentDetails = paymentResponse.getDetails();
            service.setId(paymentDetails.getServiceId());
            service.setPaymentAccount(paymentDetails.getAccount());
            service.setName(paymentDetails.getName());
            service.setPaymentSum(String.valueOf(paymentDetails.getSum()));
            service.setPaymentCurrency(String.valueOf(paymentDetails.getCurrency()));
            final ServiceInfoMapper infoMapper = new ServiceInfoMapper();
            final BSServiceInfo serviceInfo =
                    infoMapper.map(paymentResponse.getServiceInfo(), Boolean.FALSE);

            // An account missing from the mapped service info is filled from the details; a
            // non-empty mapped account is kept.
            if (serviceInfo.getPaymentAccount().isEmpty() && !paymentDetails.getAccount().isEmpty()) {
                serviceInfo.setPaymentAccount(paymentDetails.getAccount());
            }

            // The host activity from onAttach starts PaymentActivity, and progress is hidden only
            // after that call.
            getListener(PaymentMainFragment.this).startActivity(
                    PaymentActivity.createServiceInfoIntent(
                            getListener(PaymentMainFragment.this), cardId, service, serviceInfo));

            PaymentMainFragment.setFragmentProgress(fragment, false);
        }
    }

    /**
     * Static accessors that PaymentCallback uses to reach this fragment's progress view, base
     * activity and host listener.
     */
    public static void setFragmentProgress(PaymentMainFragment mainFragment, boolean b) {
        mainFragment.showProgress(b);
    }

    public static BaseActivity2 getHostActivity(PaymentMainFragment fragment){
        return fragment.getBaseActivity();
    }

    public static BaseActivity2 getListener(PaymentMainFragment fragment) {
        return fragment.listener;
    }

}
