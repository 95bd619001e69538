/*
 * Runs the screen that sends money from one of the user's own cards to a card number the user
 * types or scans. The card chooser sets the source card, and a watcher on the number field asks
 * the server about the entered number; the answer decides whether the currency picker, the comment
 * field and the show-name field appear. Continue validates the form, optionally checks the source
 * card, starts the transfer, and checks the balance against the amount plus commission. It then
 * loads a currency rate when the source and chosen currencies differ, and finally opens the
 * confirm fragment. Listeners and network callbacks all read and write the same fields (cardId,
 * selectedCard, selectedIso, isAlienCard, transferTargets), so the order of updates matters.
 */
package by.st.priormobile.fragments.transfer.by_number;

import androidx.fragment.app.FragmentManager;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.welvanix.analytics.AnalyticsUISources;
import by.welvanix.products.AddCardAction;
import by.welvanix.products.VisibilitySettingsAction;
import by.welvanix.scanner.card.BankCard;
import by.welvanix.scanner.card.BankCardScannerActivity;
import by.welvanix.transfers.dialogs.CvvInputDialog;
import by.welvanix.utils.transfer.TransferDirection;
import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.TeachActivity;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.beans.transfers.TransferTargetBean;
import by.st.priormobile.enumes.transfers.TransType;
import by.st.priormobile.fragments.product.ProductVisibilityFragment;
import by.st.priormobile.items.common.SelectItemForBottomSheet;
import by.st.priormobile.items.transfer.SelectIsoItem;
import by.st.priormobile.network.beans.payments.free.SavePaymentBean;
import by.st.priormobile.network.beans.products.AlienCardInfoBean;
import by.st.priormobile.network.beans.transfers.start.StartTransferResultBean;
import by.st.priormobile.views.ProductChoosePaymentView;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.auth.ActionListDialog;
import app.auth.AmountFormatter;
import app.auth.AmountTextWatcher;
import app.auth.AttributeColorResolver;
import app.auth.BalanceChecker;
import app.auth.BaseFragment;
import app.auth.CardInfoProvider;
import app.auth.CardListCallback;
import app.auth.CardLoader;
import app.auth.CardNumberValidator;
import app.auth.ConfirmDialog;
import app.auth.ConfirmationData;
import app.auth.CurrencyRateApi;
import app.auth.CurrencyUtils;
import app.auth.DefaultIsoProvider;
import app.auth.ErrorDialog;
import app.auth.FragmentNavigator;
import app.auth.GeoObjectsListener;
import app.auth.IsoCodeBean;
import app.auth.ItemClickListener;
import app.auth.ListItem;
import app.auth.Logger;
import app.auth.PermissionUtils;
import app.auth.ProductVisibility;
import app.auth.ProductVisibilityEvent;
import app.auth.ResultCallback;
import app.auth.SavedTransferDialog;
import org.greenrobot.eventbus.Subscribe;
import app.auth.TargetSelectedEvent;
import app.auth.TransferAnalytics;
import app.auth.TransferStarter;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;

public class TransferByNumberFragment extends app.auth.BaseFragment implements app.auth.GeoObjectsListener {

    /**
     * Used as the fragment-manager tag when the target and currency dialogs are shown.
     */
    public static final String TAG = TransferByNumberFragment.class.getName();

    @BindView(R.id.issueNewCardHintView)
    public TextView issueNewCardHintTextView;
    @BindView(R.id.editProductsStatusHintView)
    public TextView editProductsStatusHintTextView;
    @BindView(R.id.productsView)
    public View myProductsView;
    @BindView(R.id.emptyScreenContainer)
    public View emptyScreenContainer;
    @BindView(R.id.addProposalButton)
    public Button addProposalButton;
    @BindView(R.id.selectTransferTargetTitle)
    public TextView transferTargetHeader;
    @BindView(R.id.selectTransferTargetLayout)
    public View transferTargetLayout;
    @BindView(R.id.transferTargetEditText)
    public MaterialEditText transferTargetText;
    @BindView(R.id.addCommentContainer)
    public View addCommentContainer;
    @BindView(R.id.commentEditText)
    public MaterialEditText commentEditText;
    @BindView(R.id.showNameContainer)
    public View showNameContainer;
    @BindView(R.id.infoTextView)
    public TextView infoTextView;
    @BindView(R.id.showNameCheckBox)
    public CheckBox showNameCheckBox;
    @BindView(R.id.selectIsoIcon)
    public ImageView selectIsoIcon;
    @BindView(R.id.isoLayout)
    public View isoLayout;
    @BindView(R.id.ftbn_content)
    public View content;
    @BindView(R.id.ftbn_error)
    public TextView error;
    @BindView(R.id.ftbn_card_chooser)
    public ProductChoosePaymentView cardChooser;
    @BindView(R.id.ftbn_card_number)
    public EditText cardNumber;
    @BindView(R.id.ftbn_scan_card_number)
    public ImageView scanCardNumber;

    /**
     * Rebuilt on every tap of the currency row, so its items always reflect the current isoCodes
     * and selectedIso.
     */
    public ActionListDialog isoDialog;
    public ActionListDialog targetDialog;
    /**
     * Built only in setupScanOptions, which runs only when the device has an NFC adapter;
     * onClickScanCardCode shows it only under the same condition.
     */
    public ActionListDialog scanOptionsDialog;
    /**
     * Holds the chosen product's subtitle; null means no card is chosen, and validateTransfer then
     * stops with an error dialog. onPause writes it back into the arguments.
     */
    public String cardId = null;
    public MBankCard selectedCard;
    public TransferDirection transferDirection;
    /**
     * True when the chosen card is Visa Platinum; such a card skips the card check, the balance
     * check after the transfer starts, and the currency picker.
     */
    public boolean isFundingCard = false;
    /**
     * Holds the server's isOurBin answer for the entered number; it is reset to false when the
     * number drops below 10 characters or the form is reset.
     */
    public boolean isAlienCard = false;
    /**
     * Required by validateTransfer whenever the chosen currency is not BYN.
     */
    public boolean isTargetSelected = false;
    @BindView(R.id.amountEditText)
    public EditText amount;
    @BindView(R.id.isoIcon)
    public ImageView isoIcon;
    @BindView(R.id.isoName)
    public TextView isoNameText;
    public FragmentManager fragmentManager;
    public TransferByNumberConfirmFragment confirmFragment;
    /**
     * Allowed currencies from the number lookup; assigned only when isAlienCard is true and read
     * by buildIsoSelectionItems.
     */
    public List<app.auth.IsoCodeBean> isoCodes;
    /**
     * Set to false while the saved-transfers flow is open, so that onResume clears the form when
     * the user comes back; it is set back to true on load error and on every resume.
     */
    public boolean isScreenActive = true;
    public TransferTargetBean selectedTarget;
    /**
     * The first element serves only as the dialog title and the rest are the choices; while this
     * is null the currency picker stays disabled.
     */
    public List<TransferTargetBean> transferTargets;
    /**
     * Kept as a field so that setupCardChooser can reapply the locked or unlocked state after the
     * view is rebuilt.
     */
    public boolean isCardNumberEditable = true;
    /**
     * Fallback currency, applied whenever the currency picker is not available.
     */
    public Iso iso = app.auth.DefaultIsoProvider.getDefault();
    /**
     * The currency actually sent to the server, written only through applyIso or reset to null by
     * resetFormFields.
     */
    public Iso selectedIso = null;
    public app.auth.TransferAnalytics analytics;
    /**
     * Both watchers are kept so that a second run of setupCardChooser (after cards reload) can
     * remove the old ones before adding new ones; without this every reload would stack another
     * watcher on the same field.
     */
    private TextWatcher amountTextWatcher;
    private TextWatcher cardNumberTextWatcher;

    /**
     * The title resource and the default card id travel in the arguments under "title" and
     * "card_id"; setTitle and setupCardChooser read them back from there.
     */
    public static TransferByNumberFragment newInstance(int titleResId, String defaultCardId) {
        Bundle args = new Bundle();
        args.putInt("title", titleResId);
        args.putString("card_id", defaultCardId);
        TransferByNumberFragment fragment = new TransferByNumberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transfer_by_number, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Pan mode keeps the focused field visible by shifting the window instead of resizing the
        // layout when the keyboard opens.
        getBaseActivity().getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setTitle();
        initialize();
    }

    public final void setTitle() {
        int titleResId = getArguments().getInt("title");
        getBaseActivity().setScreenTitle(titleResId, true);
    }

    /**
     * Runs from onActivityCreated and again from SelectedCardCallback after a product visibility
     * change. Without any card the empty screen replaces the form, and nothing else is set up.
     */
    public final void initialize() {
        if (!hasCards()) {
            showEmptyScreen();
        } else {
            setupCardChooser();

            analytics = new app.auth.TransferAnalytics();
            fragmentManager = getBaseActivity().getSupportFragmentManager();

            // Keeps a currency chosen earlier when the screen is initialized again, instead of
            // falling back to the default.
            if (selectedIso != null) {
                applyIso(selectedIso);
            } else {
                applyIso(iso);
            }

            // The scan dialog is only needed with NFC; without an adapter the scan button goes
            // straight to the camera.
            if (NfcAdapter.getDefaultAdapter(getContext()) != null) {
                setupScanOptions();
            }

            loadTransferTargets();
        }
    }

    /**
     * Item ids 0 and 1 are the positions that ScanOptionListener switches on, so they must stay in
     * step with it.
     */
    public final void setupScanOptions() {
        scanCardNumber.setImageResource(R.drawable.ic_read_card_info);

        List<ListItem> items = new ArrayList<>();
        items.add(SelectItemForBottomSheet.create(0, getString(R.string.transfer_scan_card_number_camera)));
        items.add(SelectItemForBottomSheet.create(1, getString(R.string.transfer_scan_card_number_nfc)));

        ActionListDialog.ActionListDialogBuilder builder = new ActionListDialog.ActionListDialogBuilder();
        builder.setTitleRes(R.string.transfer_scan_card_number_title);
        builder.setItems(items);
        builder.setItemClickListener(new ScanOptionListener());

        scanOptionsDialog = builder.build();
    }

    /**
     * Shows the form, fills the chooser, and wires listeners and watchers; it must run before
     * anything reads amountTextWatcher or cardNumberTextWatcher.
     */
    public final void setupCardChooser() {
        addCommentContainer.setVisibility(View.GONE);

        emptyScreenContainer.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);

        UserSession userSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (userSession != null) {
            // Preselects the card whose id is in the arguments, which onPause keeps up to date.
            cardChooser.setCardsWithSelection(userSession.getCards(), getArguments().getString("card_id"));
        }

        cardChooser.setCardChooseListener(new ProductChoosePaymentView.CardChooseListener() {
            @Override
            public void onCardChosen(MBProduct product) {
                cardId = product.getSubtitle();

                // Products that are not MBankCard still update cardId, but they leave
                // selectedCard, isFundingCard and transferDirection as they were.
                if (product instanceof MBankCard) {
                    selectedCard = (MBankCard) product;
                    isFundingCard = selectedCard.isVisaPlatinum();

                    transferDirection = selectedCard.isVisaPlatinum()
                            ? TransferDirection.FUNDING_CARD_TO_CARD_NUMBER
                            : TransferDirection.SELF_CARD_TO_CARD_NUMBER;
                }

                updateCommentVisibility();
                refreshIsoAndTargetUi();
            }
        });

        if (amountTextWatcher != null) {
            amount.removeTextChangedListener(amountTextWatcher);
        }
        if (cardNumberTextWatcher != null) {
            cardNumber.removeTextChangedListener(cardNumberTextWatcher);
        }
        // The amount watcher gets the currency description that is current at setup time.
        app.auth.AmountTextWatcher amountWatcher = new app.auth.AmountTextWatcher(
                amount,
                selectedIso != null ? selectedIso.getDescription() : iso.getDescription()
        );
        amountTextWatcher = amountWatcher;
        amount.addTextChangedListener(amountWatcher);

        cardNumberTextWatcher = new CardNumberWatcher();
        cardNumber.addTextChangedListener(cardNumberTextWatcher);

        // Restores the lock state, so a scanned number stays read-only after the view is rebuilt.
        if (isCardNumberEditable) {
            setCardNumberUnlocked();
        } else {
            setCardNumberLocked();
        }
    }

    /**
     * updateIsoSection must run first, because it assigns selectedIso and updateTargetVisibility
     * then reads it.
     */
    public final void refreshIsoAndTargetUi() {
        updateIsoSection();
        updateTargetVisibility();
    }

    /**
     * The picker is enabled only when all three conditions hold: the lookup said isOurBin, the
     * card is not a funding card, and the targets have loaded. In every other case the default
     * currency is forced and taps on the row are ignored; for example, choosing a Platinum card
     * resets a previously picked currency to the default.
     */
    public final void updateIsoSection() {
        if (isAlienCard && !isFundingCard && transferTargets != null) {
            selectIsoIcon.setVisibility(View.VISIBLE);

            if (selectedIso != null) {
                applyIso(selectedIso);
            } else {
                applyIso(iso);
            }

            isoLayout.setOnClickListener(new IsoPickerClickListener());
        } else {
            selectIsoIcon.setVisibility(View.GONE);
            applyIso(iso);
            isoLayout.setOnClickListener(null);
        }
    }

    /**
     * Any currency other than BYN needs a transfer target, so the target row is shown for USD and
     * hidden for BYN.
     */
    public final void updateTargetVisibility() {
        if (!selectedIso.equals(Iso.BYN)) {
            transferTargetLayout.setVisibility(View.VISIBLE);
        } else {
            transferTargetLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The field is stored before the attachment check, so the state stays correct even when the
     * fragment is detached; views are touched only while an activity exists.
     */
    public final void applyIso(Iso iso) {
        selectedIso = iso;

        if (getActivity() != null) {
            isoNameText.setText(selectedIso.getDescription());
            isoIcon.setImageResource(getIsoIconResId(selectedIso));
        }
    }

    /**
     * Targets are cached on the application object, so only the first screen that needs them hits
     * the server.
     */
    public final void loadTransferTargets() {
        PriorMobileApp application = PriorMobileApp.getAppFromCompanion();
        List<TransferTargetBean> cachedTargets = application.getTransferTargets();

        if (cachedTargets != null) {
            transferTargets = cachedTargets;
            return;
        }

        loadTransferTargetsFromServer();
    }

    public final void loadTransferTargetsFromServer() {
        TransferStarter.loadTransferTargets(getBaseActivity(), new app.auth.ResultCallback<List<TransferTargetBean>>() {
            @Override
            public void onSuccess(List<TransferTargetBean> targets) {
                // Caches the list for later screens and refreshes the currency section, because
                // the picker stays disabled until targets exist.
                transferTargets = targets;
                PriorMobileApp.getAppFromCompanion().setTransferTargets(targets);

                updateIsoSection();
            }

            @Override
            public void onError(MBNetworkException e) {
                app.auth.Logger.logException(e);
            }
        });
    }

    public final void showEmptyScreen() {
        emptyScreenContainer.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
        issueNewCardHintTextView.setText(R.string.screen_empty_transfer_by_number);
        // The add-card action opens with all three visibility flags set to true.
        addProposalButton.setOnClickListener(
                v -> new AddCardAction(
                        getBaseActivity(),
                        new VisibilitySettingsAction(true, true, true),
                        AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET)
                        .execute()
        );

        // The visibility shortcut is offered only if the user has hidden-able payment products;
        // otherwise both its hint and its button are removed.
        if (hasPaymentProducts()) {
            editProductsStatusHintTextView.setText(R.string.screen_empty_transfer_by_number_visibility);
            myProductsView.setOnClickListener(v ->
                    app.auth.FragmentNavigator.showFragment(
                            getBaseActivity().getSupportFragmentManager(),
                            R.id.amaz_content_frame,
                            ProductVisibilityFragment.newInstance(),
                            ProductVisibilityFragment.FRAGMENT_TAG));
        } else {
            editProductsStatusHintTextView.setVisibility(View.GONE);
            myProductsView.setVisibility(View.GONE);
        }
    }

    public final boolean hasCards() {
        UserSession userSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        return userSession != null && !userSession.getCards().isEmpty();
    }

    /**
     * Scans every item in the session's product repository and returns true on the first one whose
     * type is 6, 5 or 8; with no session it returns false.
     */
    public final boolean hasPaymentProducts() {
        UserSession userSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (userSession != null) {
            for (app.auth.ProductVisibility item : userSession.getProductRepository().getItems()) {
                int type = item.getType();
                if (type == 6
                        || type == 5
                        || type == 8) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PriorMobileApp.getAppFromCompanion().getDependencies().unregister(this);
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving the chosen card into the arguments replaces the default from newInstance, so that
        // a rebuilt view reselects the last card used.
        getArguments().putString("card_id", cardId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the scanner result. The form is reset first, and then the scanned number is set,
        // which fires CardNumberWatcher and its lookup. The field is locked last so the number
        // cannot be edited. A result that fails to parse leaves the field empty but still locked.
        super.onActivityResult(requestCode, resultCode, data);
        // result code of a successful card scan
        if (resultCode == BankCardScannerActivity.RESULT_SCANNING_SUCCESS && data != null) {
            resetFormFields();
            BankCard card = BankCardScannerActivity.parseResult(data);
            cardNumber.setText(card == null ? "" : card.getCardNumber());
            setCardNumberLocked();
        }
    }

    /**
     * Clearing the number also fires CardNumberWatcher with length 0, which clears the comment
     * fields. selectedIso is set to null before refreshIsoAndTargetUi, and updateIsoSection
     * assigns the default currency again before the target row reads it.
     */
    public final void resetFormFields() {
        cardNumber.setText("");
        amount.setText("");
        transferTargetText.setText("");

        isAlienCard = false;
        isTargetSelected = false;
        selectedIso = null;
        selectedTarget = null;

        refreshIsoAndTargetUi();
    }

    /**
     * Makes the number read-only and turns a tap into a confirmation dialog. OK wipes the form,
     * hides the comment fields and unlocks the field; Cancel does nothing.
     */
    public final void setCardNumberLocked() {
        isCardNumberEditable = false;
        cardNumber.setFocusable(false);
        cardNumber.setFocusableInTouchMode(false);
        cardNumber.setTextColor(app.auth.AttributeColorResolver.getColor(getBaseActivity(), R.attr.colorPriorSubHeaderText));
        cardNumber.setOnClickListener(v -> new ConfirmDialog(getBaseActivity(),
                R.string.transfer_dialog_attention_another_card_number, () -> {
            resetFormFields();
            updateCommentVisibility();
            setCardNumberUnlocked();
        }, R.string.ok, () -> {
        }, R.string.cancel, R.string.transfer_dialog_attention_title).show());
    }

    public final void setCardNumberUnlocked() {
        isCardNumberEditable = true;
        cardNumber.setFocusable(true);
        cardNumber.setFocusableInTouchMode(true);
        cardNumber.setTextColor(app.auth.AttributeColorResolver.getColor(getBaseActivity(), R.attr.colorPriorPrimaryText));
        cardNumber.setOnClickListener(null);
    }

    /**
     * Expects confirmFragment to have been built by StartTransferCallback.onSuccess. A null
     * comment is sent as an empty string, and surrounding whitespace is trimmed.
     */
    public final void submitConfirmData() {
        String comment = commentEditText.getText() != null
                ? commentEditText.getText().toString().trim()
                : "";

        boolean showMyInfo = showNameCheckBox.isChecked();

        app.auth.ConfirmationData confirmationData = new app.auth.ConfirmationData(comment, showMyInfo);

        confirmFragment.setConfirmationData(confirmationData);

        analytics.trackConfirmation();
    }

    @Subscribe
    public void onChangedProductVisibility(ProductVisibilityEvent event) {
        if (event.isChanged()) {
            setLoading(true);
            app.auth.CardLoader.load(getBaseActivity(), new SelectedCardCallback(), true);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        showLoading(isLoading);
    }

    @OnClick(R.id.ftbn_continue_transfer)
    public void onClickContinueTransfer() {
        if (validateTransfer()) {
            setLoading(true);

            if (!isFundingCard) {
                app.auth.CardLoader.checkCard(
                        getActivity(),
                        cardId,
                        new TransferStartCallback(),
                        false
                );
            } else {
                analytics.trackTransferStart();
                startTransfer(AmountFormatter.parseAmount(amount.getText().toString()));
            }
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: card chosen, at least 16 digits
     * after spaces are removed, CardNumberValidator, amount not empty, target chosen when the
     * currency is not BYN, amount above zero and not below the source currency's minimum, and a
     * currency chosen. For example, "1234 5678 9012 345" becomes 15 digits and fails with the
     * length error.
     */
    public final boolean validateTransfer() {
        if (cardId == null) {
            new ErrorDialog(getActivity(), getString(R.string.products_empty_cards)).show();
            return false;
        }

        String cardNumberStr = getNormalizedCardNumber();
        if (cardNumberStr.length() < 16) {
            cardNumber.setError(getString(R.string.transfer_card_number_length_error));
            return false;
        }

        if (!app.auth.CardNumberValidator.isValid(cardNumberStr)) {
            cardNumber.setError(getString(R.string.transfer_card_number_error));
            return false;
        }

        if (amount.getText().toString().isEmpty()) {
            amount.setError(getString(R.string.deposit_online_add_money_amount_empty_error));
            return false;
        }

        if (!isTargetSelected && !selectedIso.equals(Iso.BYN)) {
            transferTargetText.setError(getResources().getString(R.string.transfer_confirm_selection_target_error));
            transferTargetText.requestFocus();
            return false;
        }

        double amountValue = AmountFormatter.parseAmount(amount.getText().toString());

        // The minimum is taken from the source card's currency, not the chosen target currency;
        // the error dialog shows that minimum formatted with its currency symbol.
        Iso sourceIso = CardInfoProvider.findCard(getActivity(), cardId).getIso();

        if (amountValue == 0 || amountValue < CurrencyUtils.getMinTransferAmount(sourceIso.getDescription())) {
            String currencySymbol = sourceIso.getDescription();

            new ErrorDialog(
                    getActivity(),
                    String.format(
                            getString(R.string.transfer_amount_error_format),
                            AmountFormatter.formatAmount(
                                    CurrencyUtils.getMinTransferAmount(currencySymbol),
                                    sourceIso
                            ),
                            currencySymbol
                    )
            ).show();
            return false;
        }

        if (selectedIso == null) {
            new ErrorDialog(getActivity(), getString(R.string.transfer_choose_currency)).show();
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtils.REQUEST_CAMERA && grantResults.length > 0
                && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            startCardScan();
        }
    }

    /**
     * Without camera permission this only asks for it; the scan itself then starts from
     * onRequestPermissionsResult.
     */
    public final void checkCameraAndScan() {
        if (app.auth.PermissionUtils.hasCameraPermission(getActivity())) {
            startCardScan();
        } else {
            app.auth.PermissionUtils.requestCameraPermission(getActivity());
        }
    }

    /**
     * The warning shows until the user accepts it once; OK records teach key 10 as shown and
     * starts the optical scanner. The dialog has no cancel action, and later scans go straight to
     * the scanner.
     */
    public final void startCardScan() {
        if (!TeachActivity.isTeachShown(getActivity(), 10)) {
            new ConfirmDialog(
                    getActivity(),
                    getString(R.string.transfer_scan_card_number_warn_info),
                    () -> {
                        TeachActivity.setTeachShown(
                                getActivity(),
                                10,
                                true
                        );
                        BankCardScannerActivity.startOptical(
                                getBaseActivity(),
                                R.string.scanner_card_confirmation_text
                        );
                    },
                    getString(android.R.string.ok),
                    null, null,
                    getString(R.string.warning_title)
            ).show();
        } else {
            BankCardScannerActivity.startOptical(
                    getBaseActivity(),
                    R.string.scanner_card_confirmation_text
            );
        }
    }

    /**
     * Below 10 characters (spaces included) both sections are hidden and cleared. From 10
     * characters on, an isOurBin card shows the comment and show-name fields, with recipient-only
     * info text for Platinum and all-parties text otherwise. A non-Platinum card that is not
     * isOurBin shows only a personal comment, and a Platinum card that is not isOurBin hides the
     * comment fields. This expects selectedCard to be set by then.
     */
    public final void updateCommentVisibility() {
        if (cardNumber.getText().length() >= 10) {
            if (isAlienCard) {
                addCommentContainer.setVisibility(View.VISIBLE);
                showNameContainer.setVisibility(View.VISIBLE);

                if (selectedCard.isVisaPlatinum()) {
                    infoTextView.setText(R.string.transfer_add_comment_info_for_recipient);
                } else {
                    infoTextView.setText(R.string.transfer_add_comment_info_for_all);
                }
            } else if (!selectedCard.isVisaPlatinum()) {
                addCommentContainer.setVisibility(View.VISIBLE);
                showNameContainer.setVisibility(View.GONE);
                infoTextView.setText(R.string.transfer_add_comment_info_for_me);

                clearCommentFields();
            } else {
                addCommentContainer.setVisibility(View.GONE);
                clearCommentFields();
            }
        } else {
            clearCommentFields();
            addCommentContainer.setVisibility(View.GONE);
            showNameContainer.setVisibility(View.GONE);
        }
    }

    public final void clearCommentFields() {
        commentEditText.setText("");
        showNameCheckBox.setChecked(false);
    }

    /**
     * Static class holding the fragment explicitly; it is used when the source and target
     * currencies differ.
     */
    public static class CurrencyRateCallback implements ResultCallback<CurrencyRateBean> {

        public final TransferByNumberFragment fragment;

        public CurrencyRateCallback(TransferByNumberFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onError(MBNetworkException e) {
            fragment.handleError(e);
            fragment.setLoading(false);
        }

        @Override
        public void onSuccess(CurrencyRateBean rateBean) {
            rateBean.setSourceCurrency(
                    CardInfoProvider.findCard(
                            fragment.getContext(),
                            fragment.cardId
                    ).getCurrencyName()
            );
            rateBean.setTargetCurrency(fragment.selectedIso.getDescription());

            fragment.confirmFragment.setCurrencyRate(rateBean);
            fragment.openConfirmScreen();
        }
    }

    /**
     * Handles the card reload started by a visibility change.
     */
    public class SelectedCardCallback implements CardListCallback<MBankCard> {

        @Override
        public void onSuccess(List<MBankCard> cards) {
            setLoading(false);
            initialize();
        }

        @Override
        public void onError(MBNetworkException e) {
            setLoading(false);

            handleErrorWithAction(e, () -> {
                if (getBaseActivity() != null) {
                    getBaseActivity().getSupportFragmentManager().popBackStack();
                }
            });
        }
    }

    /**
     * Handles the result of TransferStarter.startTransfer, both for the first attempt and for a
     * retry with CVV.
     */
    public class StartTransferCallback implements ResultCallback<StartTransferResultBean> {

        @Override
        public void onError(MBNetworkException e) {
            setLoading(false);

            // The server asks for the CVV by returning a message equal to this resource string;
            // the amount is re-read at that moment, and the entered CVV retries the same transfer.
            if (getString(R.string.cvc_error_text_for_compare).equals(e.getMessage())) {
                double enterAmount = AmountFormatter.parseAmount(amount.getText().toString());
                new CvvInputDialog(getContext(), selectedCard.getRawCardNumber(),
                        new CvvInputDialog.CvvListenerAdapter() {
                            @Override
                            public void onCvvEntered(String cvv) {
                                startTransferWithCvv(enterAmount, cvv);
                            }
                        }).showDialog();

            } else if (e.getErrorCode() == -15013) {
                // the source card cannot be used for this transfer
                MBNetworkException modifiedError = new MBNetworkException(
                        e.getErrorCode(), getString(R.string.transfer_error_source_not_available_for_transfer));
                getBaseActivity().showError(modifiedError);
            } else {
                getBaseActivity().showError(e);
            }
        }

        @Override
        public void onSuccess(StartTransferResultBean result) {
            double amount = AmountFormatter.parseAmount(TransferByNumberFragment.this.amount.getText().toString());

            if (BalanceChecker.isEnough(cardId, result.getCommissionAmount() + amount,
                    selectedIso) || isFundingCard) {

                confirmFragment = TransferByNumberConfirmFragment.newInstance(
                        cardId,
                        getNormalizedCardNumber(),
                        amount,
                        result,
                        transferDirection,
                        selectedIso,
                        selectedTarget);

                // With equal currencies the confirm screen opens at once; otherwise the rate is
                // loaded first and CurrencyRateCallback opens it.
                if (CardInfoProvider.findCard(
                        getContext(), cardId).getCurrencyName().equals(selectedIso.getDescription())) {
                    openConfirmScreen();
                } else {
                    // The rate request uses the amount with commission when the server returned a
                    // commission string, and the bare amount otherwise; currencies go in as
                    // numeric codes parsed to int.
                    String amountString = result.getCommissionString().isEmpty() ?
                            result.getAmountString() : result.getAmountAndCommissionString();
                    CurrencyRateApi.loadRate(getContext(),
                            Integer.parseInt(Iso.getCodeByName(CardInfoProvider.findCard(getContext(), cardId)
                                    .getCurrencyName())),
                            Integer.parseInt(selectedIso.getCode()),
                            AmountFormatter.parseAmountString(amountString),
                            new CurrencyRateCallback(TransferByNumberFragment.this));
                }
            } else {
                setLoading(false);
                TransferByNumberFragment.this.amount.setError(getString(R.string.transfer_error_not_enough_money));
            }
        }
    }

    /**
     * submitConfirmData has to run before navigation so that the confirm fragment already holds
     * the comment and show-name choice.
     */
    public final void openConfirmScreen() {
        setLoading(false);
        submitConfirmData();
        app.auth.FragmentNavigator.showFragment(
                getActivity().getSupportFragmentManager(),
                R.id.amaz_content_frame,
                confirmFragment,
                TransferByNumberConfirmFragment.TAG);
    }

    /**
     * Inside this class the String field cardNumber hides the outer EditText of the same name.
     */
    public class CardNumberWatcher implements TextWatcher {

        public String cardNumber;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The length counts the raw text, spaces included. For example, "1234 5678 " is 10
            // characters and sends "12345678", while "1234 5678 9012 3456" is 19 characters and
            // sends 16 digits. Other lengths of 10 or more send nothing.
            if (charSequence.toString().length() >= 10) {
                // look up the card once the number reaches one of these lengths
                if (charSequence.toString().length() == 10
                        || charSequence.toString().length() == 19) {
                    cardNumber = removeSpaces(charSequence.toString());
                    CardLoader.loadAlienCardInfo(getBaseActivity(), cardNumber,
                            new AlienCardInfoCallback());
                }
            } else {
                // Drops any earlier lookup result, so a shortened number loses the picker and the
                // comment fields.
                isAlienCard = false;
                refreshIsoAndTargetUi();
                updateCommentVisibility();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Here cardNumber is the outer EditText, because this class declares no field of that name.
     */
    public class AlienCardInfoCallback implements ResultCallback<AlienCardInfoBean> {

        @Override
        public void onSuccess(AlienCardInfoBean alienCardInfoBean) {
            // If the field was emptied before the reply arrived, isAlienCard keeps its previous
            // value; isoCodes changes only for an isOurBin card.
            if (cardNumber.getText().length() != 0) {
                isAlienCard = alienCardInfoBean.isOurBin();
            }

            if (isAlienCard) {
                isoCodes = alienCardInfoBean.getAllowedCurrencyBeans();
            }

            updateIsoSection();
            updateCommentVisibility();
        }

        @Override
        public void onError(MBNetworkException e) {

        }
    }

    /**
     * Removes only ordinary space characters; other whitespace stays in the string.
     */
    public final String removeSpaces(String cardNumber) {
        return cardNumber.replace(" ", "");
    }


    @OnClick(R.id.ftbn_scan_card_number)
    public void onClickScanCardCode() {
        if (NfcAdapter.getDefaultAdapter(getContext()) == null) {
            checkCameraAndScan();
        } else {
            scanOptionsDialog.show(fragmentManager, ActionListDialog.class.getSimpleName());
        }
    }

    @OnClick({R.id.selectTransferTargetIcon, R.id.transferTargetEditText})
    public void onEditTransferTargetClick() {
        ActionListDialog.ActionListDialogBuilder builder =
                new ActionListDialog.ActionListDialogBuilder();
        builder.setTitle(transferTargets.get(0).getTargetName());
        builder.setItems(buildTargetItems());
        builder.setItemClickListener(new TargetSelectListener());
        targetDialog = builder.build();
        targetDialog.show(getBaseActivity().getSupportFragmentManager(), TAG);
    }

    /**
     * Marks the entry equal to selectedIso, so the dialog highlights the current currency.
     */
    public final List<ListItem> buildIsoSelectionItems() {
        final List<ListItem> items = new ArrayList<>(isoCodes.size());
        boolean isSelected;

        for (IsoCodeBean isoCodeBean : isoCodes) {
            Iso codeByName = Iso.getIsoByName(isoCodeBean.getName());
            isSelected = codeByName.equals(selectedIso);

            items.add(new SelectIsoItem(getIsoIconResId(codeByName), codeByName, isSelected, false));
        }

        return items;
    }

    /**
     * Skips the first target, which serves as the title, and indexes the rest from 0 within the
     * sublist; indexOf uses equals, so equal targets share the first match's index.
     */
    public final List<ListItem> buildTargetItems() {
        final List<ListItem> items = new ArrayList<>();
        boolean isSelected;

        List<TransferTargetBean> list = transferTargets.subList(1, transferTargets.size());

        for (TransferTargetBean target : list) {
            isSelected = (selectedTarget != null && selectedTarget.equals(target));
            items.add(new TargetSelectedEvent(list.indexOf(target), target, isSelected));
        }

        return items;
    }

    /**
     * BYN and BYR share one icon; any other currency gets -1 instead of a drawable.
     */
    public final int getIsoIconResId(Iso iso) {
        switch (iso) {
            case BYN:
            case BYR:
                return R.drawable.ic_byr;
            case USD:
                return R.drawable.ic_usd;
            case RUB:
                return R.drawable.ic_rubl;
            case EUR:
                return R.drawable.ic_euro;
            default:
                return -1;
        }
    }

    @OnClick(R.id.selectSavedTransfer)
    public void selectSavedTransfer() {
        isScreenActive = false;
        isCardNumberEditable = true;
        new TransferAnalytics(AnalyticsUISources.TRANSFERS_BY_CARD_NUMBER_SCREEN).trackEvent();
        TransferStarter.loadSavedPayments(getBaseActivity(), new SavePaymentsCallback());
    }

    /**
     * Stores the chosen target, marks the target requirement met, shows its name, and closes the
     * dialog; clicks on other item types are ignored.
     */
    public class TargetSelectListener implements app.auth.ItemClickListener {
        @Override
        public void onItemClick(ListItem item) {
            if (item instanceof TargetSelectedEvent) {
                selectedTarget = ((TargetSelectedEvent) item).getTarget();
                isTargetSelected = true;
                transferTargetText.setText(selectedTarget.getTargetName());
                targetDialog.dismiss();
            }
        }
    }

    /**
     * Position 0 goes through the camera permission check, while position 1 starts NFC reading
     * directly.
     */
    public class ScanOptionListener implements app.auth.ItemClickListener {

        @Override
        public void onItemClick(ListItem item) {
            if (item instanceof SelectItemForBottomSheet) {
                scanOptionsDialog.dismiss();
                switch (((SelectItemForBottomSheet) item).getPosition()) {
                    case 0:
                        checkCameraAndScan();
                        break;
                    case 1:
                        BankCardScannerActivity.startNfc(getBaseActivity());
                        break;
                }
            }
        }
    }

    /**
     * Set on the currency row only while updateIsoSection enables the picker.
     */
    public class IsoPickerClickListener implements android.view.View.OnClickListener {
        @Override
        public void onClick(android.view.View view) {
            ActionListDialog.ActionListDialogBuilder builder =
                    new ActionListDialog.ActionListDialogBuilder();
            builder.setItems(buildIsoSelectionItems());
            builder.setItemClickListener(new IsoSelectListener());

            isoDialog = builder.build();
            isoDialog.show(getBaseActivity().getSupportFragmentManager(), TAG);
        }
    }

    /**
     * After a new currency is applied the target row is updated, since switching to BYN hides it;
     * an earlier chosen target is kept.
     */
    public class IsoSelectListener implements app.auth.ItemClickListener {
        @Override
        public void onItemClick(ListItem item) {
            if (item instanceof SelectIsoItem) {
                isoDialog.dismiss();
                Iso selectedItemIso = ((SelectIsoItem) item).getIso();
                applyIso(selectedItemIso);
                updateTargetVisibility();
            }
        }
    }

    /**
     * Keeps only saved payments of kind 6 and opens the saved-transfer dialog with them, passing
     * the currently selected card under "bottomCardBundleKey"; an empty list still opens the
     * dialog.
     */
    public class SavePaymentsCallback implements ResultCallback<List<SavePaymentBean>> {

        @Override
        public void onSuccess(List<SavePaymentBean> savePaymentBeans) {
            List<SavePaymentBean> paymentBeans = new ArrayList<>();
            if (!savePaymentBeans.isEmpty()) {
                for (SavePaymentBean savePaymentBean : savePaymentBeans) {
                    if (savePaymentBean.getKind() == 6) {
                        paymentBeans.add(savePaymentBean);
                    }
                }
            }

            SavedTransferDialog bottom = new SavedTransferDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("bottomCardBundleKey", cardChooser.getSelectedProduct());
            bottom.setArguments(bundle);
            bottom.setSavedTransfers(paymentBeans);
            bottom.setHost(getBaseActivity().getSupportFragmentManager());
            bottom.show(getBaseActivity().getSupportFragmentManager(), SavedTransferDialog.class.getSimpleName());
        }

        @Override
        public void onError(MBNetworkException e) {
            // Nothing was opened, so the screen is marked active again and the form is not reset
            // on resume.
            isScreenActive = true;
            handleError(e);
        }
    }

    /**
     * Handles the result of CardLoader.checkCard for regular cards.
     */
    public class TransferStartCallback implements ResultCallback<StartTransferResultBean> {

        @Override
        public void onError(MBNetworkException e) {
            if (e.getErrorCode() == -15013) {
                e = new MBNetworkException(e.getErrorCode(),
                        getString(R.string.transfer_error_source_not_available_for_transfer));
            }

            setLoading(false);
            getBaseActivity().showError(e);
        }

        @Override
        public void onSuccess(StartTransferResultBean result) {
            double amount = AmountFormatter.parseAmount(TransferByNumberFragment.this.amount.getText().toString());
            // This check covers the amount alone; the commission is checked later in
            // StartTransferCallback, once the server has returned it.
            if (BalanceChecker.isEnough(cardId, amount, selectedIso)) {
                startTransfer(amount);
            } else {
                setLoading(false);
                TransferByNumberFragment.this.amount.setError(getString(R.string.transfer_error_not_enough_money));
            }
        }
    }

    /**
     * The first attempt sends no CVV; StartTransferCallback asks for one only if the server
     * requests it.
     */
    public final void startTransfer(double amount) {
        startTransferWithCvv(amount, null);
    }

    public final void startTransferWithCvv(double amount, String cvv) {
        setLoading(true);
        // Sends the chosen currency code, the source card id and the number without spaces, always
        // with TransType.RB.
        TransferStarter.startTransfer(
                getActivity(),
                amount,
                selectedIso.getCode(),
                cardId,
                getNormalizedCardNumber(),
                TransType.RB,
                null,
                cvv,
                new StartTransferCallback()
        );
    }

    public final String getNormalizedCardNumber() {
        return removeSpaces(cardNumber.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        resetOnResume();
        isScreenActive = true;
    }

    public final void resetOnResume() {
        if (!isScreenActive) {
            resetFormFields();
        }
    }
}
