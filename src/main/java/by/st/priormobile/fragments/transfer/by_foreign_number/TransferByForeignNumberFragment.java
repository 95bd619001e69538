/*
 * Collects and submits a money transfer from one of the user's own products to a card number typed
 * in, scanned by camera or read over NFC. The user also gives a fio in Latin capitals, an amount
 * and a target currency. The continue button runs validateForm, then CardLoader.loadCard, then
 * ContinueTransferCallback. That callback loads transfer info of kind "13" and shows a
 * ConfirmationDialog. Confirming checks the balance and starts the transfer. StartTransferCallback
 * re-checks the balance including commission, fetches a currency rate when the currencies differ,
 * and replaces the screen with the confirm fragment. The arguments bundle carries "title",
 * "card_id" and "kind" across these steps.
 */
package by.st.priormobile.fragments.transfer.by_foreign_number;

import androidx.fragment.app.FragmentManager;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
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
import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.TeachActivity;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.enumes.transfers.TransType;
import by.st.priormobile.items.common.SelectItemForBottomSheet;
import by.st.priormobile.network.beans.payments.free.SavePaymentBean;
import by.st.priormobile.network.beans.transfers.start.StartTransferResultBean;
import by.st.priormobile.views.ProductChoosePaymentView;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.auth.ActionListDialog;
import app.auth.AmountFormatter;
import app.auth.AmountTextWatcher;
import app.auth.AttributeColorResolver;
import app.auth.ScreenAnalytics;
import app.auth.BalanceChecker;
import app.auth.BaseFragment;
import app.auth.SavedTransferDialog;
import app.auth.CardLoader;
import app.auth.CardNumberValidator;
import app.auth.ConfirmCallback;
import app.auth.ConfirmDialog;
import app.auth.ConfirmationDialog;
import app.auth.CurrencyRateApi;
import app.auth.CurrencyUtils;
import app.auth.DefaultIsoProvider;
import app.auth.ErrorDialog;
import app.auth.FragmentNavigator;
import app.auth.GeoObjectsListener;
import app.auth.ItemClickListener;
import app.LatinSymbolsFilter;
import app.auth.ListItem;
import app.auth.PaymentResponse;
import app.auth.PermissionUtils;
import app.ProductLookup;
import app.auth.ResultCallback;
import app.auth.SimpleTextWatcher;
import app.auth.TransferStarter;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment for the transfer form; it receives geo-object callbacks through the GeoObjectsListener
 * interface.
 */
public class TransferByForeignNumberFragment extends BaseFragment implements GeoObjectsListener {
    public static final String TAG = TransferByForeignNumberFragment.class.getName();

    @BindView(R.id.ftbfn_fio) public MaterialEditText fio;
    @BindView(R.id.ftbfn_fio_icon) public ImageView fioIcon;

    @BindView(R.id.ftbfn_card_chooser) public ProductChoosePaymentView cardChooser;

    @BindView(R.id.ftbfn_card_number) public EditText cardNumber;
    @BindView(R.id.ftbfn_scan_card_number) public ImageView scanCardNumber;

    @BindView(R.id.isoName) public TextView tvChooseIso;
    @BindView(R.id.amountEditText) public EditText amount;

    @BindView(R.id.ftbfn_empty_screen) public View emptyScreen;
    @BindView(R.id.ftbfn_content) public View content;

    @BindView(R.id.ftbfn_error) public TextView error;


    /**
     * Holds the value returned by getSubtitle() of the product picked in cardChooser. It stays
     * null until a card is chosen, and validateForm refuses to continue while it is null.
     * onDestroyView copies it into the arguments so a recreated view preselects the same card.
     */
    public String selectedCardId = null;
    /**
     * Used by the amount formatter and by both balance checks. It is not reassigned in this class.
     * The minimum-amount check reads the chosen product's ISO instead.
     */
    public Iso sourceIso = DefaultIsoProvider.getDefaultIso();
    /**
     * Set to BYN in onActivityCreated. validateForm rejects a null value before any network call
     * uses its code.
     */
    public Iso targetIso = null;

    public FragmentManager appFragmentManager;
    /**
     * Built only when the device has an NFC adapter, so it is null otherwise; onClickScanCardCode
     * shows it only in that same case.
     */
    public ActionListDialog sourceDialog;

    /**
     * Created in StartTransferCallback.onSuccess; showConfirmFragment places this instance on
     * screen, so it must be assigned first.
     */
    public TransferByForeignNumberConfirmFragment confirmFragment;

    /**
     * When this is false at the next onResume, the form is cleared; onResume then sets it back to
     * true. selectSavedTransfer sets it to false.
     */
    public boolean pendingSavedSelection = true;
    /**
     * Remembers whether the card number is locked, so setupFormFields can reapply the lock after
     * the view is recreated.
     */
    public boolean cardNumberEditable = true;

    /**
     * The title resource and the preselected card id travel in the arguments; readTitleArgument
     * and setupFormFields read them back.
     */
    public static TransferByForeignNumberFragment newInstance(int titleResId, String cardId) {
        Bundle params = new Bundle();
        params.putInt("title", titleResId);
        params.putString("card_id", cardId);

        TransferByForeignNumberFragment fragment = new TransferByForeignNumberFragment();
        fragment.setArguments(params);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);

        // Pan mode keeps the focused field visible above the keyboard without resizing the layout.
        getBaseActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Must be assigned before the scan dialog can be shown, because onClickScanCardCode passes
        // this manager to sourceDialog.show.
        appFragmentManager = getBaseActivity().getSupportFragmentManager();
        readTitleArgument();
        setupAddProposalButton();
        setupCardsSection();

        // Without an NFC adapter the scan-source dialog is never built, and the scan icon goes
        // straight to the camera.
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this.getContext());
        if (adapter != null) {
            setupScanSourceDialog();
        }

        setTargetIso(Iso.BYN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A scanner's result with no parsed card still clears the form and locks an empty number
        // field.
        if (resultCode == BankCardScannerActivity.RESULT_SCANNING_SUCCESS && data != null) {
            // Clearing first stops a previously typed fio and amount from staying paired with the
            // newly scanned number.
            clearFields();

            BankCard card = BankCardScannerActivity.parseResult(data);
            String cardNumberText = card == null ? "" : card.getCardNumber();

            cardNumber.setText(cardNumberText);
            // The scanned number is made read-only; changing it later goes through the
            // confirmation dialog set up in lockCardNumber.
            lockCardNumber();
        }
    }

    /**
     * Does nothing without an active session. With a session but no products it shows the empty
     * screen instead of the form. The form's listeners and filters are wired only in the non-empty
     * case.
     */
    public final void setupCardsSection() {
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            if (session.getProducts().isEmpty()) {
                showEmptyState();
            } else {
                setupFormFields();
            }
        }
    }

    public final void clearFields() {
        fio.setText("");
        cardNumber.setText("");
        amount.setText("");
    }

    /**
     * Makes the number field unfocusable and greys it with the sub-header colour. A tap then asks
     * whether to use another number: OK clears fio, number and amount and unlocks the field,
     * Cancel leaves everything as is.
     */
    public final void lockCardNumber() {
        cardNumberEditable = false;
        cardNumber.setFocusable(false);
        cardNumber.setFocusableInTouchMode(false);
        cardNumber.setTextColor(AttributeColorResolver.resolveColor(getBaseActivity(), R.attr.colorPriorSubHeaderText));

        Runnable onPositive = () -> {
            clearFields();
            unlockCardNumber();
        };
        Runnable onNegative = () -> {
            /*NOP*/
        };

        cardNumber.setOnClickListener(v -> new ConfirmDialog(
                getBaseActivity(), R.string.transfer_dialog_attention_another_card_number,
                onPositive, R.string.ok,
                onNegative, R.string.cancel,
                R.string.transfer_dialog_attention_title).show());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transfer_by_foreign_number, container, false);
    }

    /**
     * Restores focus and the primary text colour, and removes the tap listener so a tap edits the
     * field normally instead of opening the dialog.
     */
    public final void unlockCardNumber() {
        cardNumberEditable = true;
        cardNumber.setFocusable(true);
        cardNumber.setFocusableInTouchMode(true);
        cardNumber.setTextColor(AttributeColorResolver.resolveColor(getBaseActivity(), R.attr.colorPriorPrimaryText));
        cardNumber.setOnClickListener(null);
    }

    /**
     * Trims the text, then collapses runs of hyphens or spaces. For example "  AB   CD  " becomes
     * "AB CD". The cursor is moved to the end because setText would otherwise reset it.
     */
    public final void normalizeText(EditText textToNormalize) {
        String text = textToNormalize.getText().toString().trim();

        // replace all "-" and spaces to one symbol
        text = text.replaceAll("-+", "-");
        text = text.replaceAll(" +", " ");

        textToNormalize.setText(text);
        textToNormalize.setSelection(text.length());
    }

    /**
     * Turns off the pending flag and the lock state, sends a screen analytics event, and loads
     * saved payments; SavedPaymentsCallback receives the list.
     */
    @OnClick(R.id.selectSavedTransfer)
    public void selectSavedTransfer() {
        pendingSavedSelection = false;
        cardNumberEditable = true;

        new ScreenAnalytics(AnalyticsUISources.TRANSFERS_TO_FOREIGN_CARD_SCREEN).send();

        TransferStarter.loadSavedPayments(getBaseActivity(), new SavedPaymentsCallback());
    }

    /**
     * The progress shown here is hidden by ContinueTransferCallback on error, or just before its
     * confirmation dialog appears.
     */
    @OnClick(R.id.ftbfn_continue_transfer)
    public void onClickContinueTransfer() {
        if (validateForm()) {
            showLoading(true);
            CardLoader.loadCard(this.getActivity(), selectedCardId, new ContinueTransferCallback(), false);
        }
    }

    /**
     * With no NFC adapter this goes straight to the camera permission check; otherwise the
     * camera-or-NFC dialog is shown.
     */
    @OnClick(R.id.ftbfn_scan_card_number)
    public void onClickScanCardCode() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(this.getContext());
        if (adapter == null) {
            checkCameraAndScan();
        } else {
            sourceDialog.show(appFragmentManager, ActionListDialog.class.getSimpleName());
        }
    }

    /**
     * Hides progress and swaps the content frame for confirmFragment under its TAG.
     */
    public final void showConfirmFragment() {
        showLoading(false);

        FragmentNavigator.replace(
                this.getActivity().getSupportFragmentManager(),
                R.id.amaz_content_frame,
                confirmFragment,
                TransferByForeignNumberConfirmFragment.TAG);
    }

    public final void clearIfPendingSelection() {
        if (!pendingSavedSelection) {
            clearFields();
        }
    }

    /**
     * Removes only the spaces added by addCardNumberFormatter; for example "1234   5678" gives
     * "12345678".
     */
    public final String getCardNumberDigits() {
        return stripSpaces(cardNumber.getText().toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 1, scanning starts only if the first result is granted; a denial or an
        // empty result does nothing.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCardScan();
                }
                break;
        }
    }

    public final String stripSpaces(String value) {
        return value.replace(" ", "");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Saves the chosen card into the arguments so setupFormFields can reselect it through
        // setCardsWithSelection when the view is rebuilt.
        getArguments().putString("card_id", selectedCardId);
    }

    public final void setupScanSourceDialog() {
        // Swaps the scan icon and offers two options whose positions, 0 and 1, are matched by
        // ScanSourceClickListener.
        scanCardNumber.setImageResource(R.drawable.ic_read_card_info);

        List<ListItem> items = new ArrayList<>();
        items.add(SelectItemForBottomSheet.create(0, getString(R.string.transfer_scan_card_number_camera)));
        items.add(SelectItemForBottomSheet.create(1, getString(R.string.transfer_scan_card_number_nfc)));

        ActionListDialog.ActionListDialogBuilder builder = new ActionListDialog.ActionListDialogBuilder();
        builder.setTitle(R.string.transfer_scan_card_number_title);
        builder.setItems(items);
        builder.setItemClickListener(new ScanSourceClickListener());
        sourceDialog = builder.build();
    }

    /**
     * Ignores items of other types. Position 0 goes through the camera permission check; position
     * 1 starts NFC reading directly.
     */
    public class ScanSourceClickListener implements ItemClickListener {

        @Override
        public void onItemClick(ListItem item) {
            if (item instanceof SelectItemForBottomSheet) {
                sourceDialog.dismiss();

                int id = ((SelectItemForBottomSheet) item).getPosition();
                switch (id) {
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
     * Regroups the digits with three spaces at offsets 4, 11, 18 and 25, so each group is four
     * digits followed by three spaces. A 16-digit number becomes 25 characters. A 19-digit number
     * becomes 31, which matches the LengthFilter(31) set in setupFormFields.
     */
    public final void addCardNumberFormatter() {
        cardNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Detaching the watcher before setText stops it from reacting to its own change
                // and recursing.
                cardNumber.removeTextChangedListener(this);

                String cardNumberFirst19Numbers = stripSpaces(s.toString());
                StringBuilder cardNumberWithSpaces = new StringBuilder(cardNumberFirst19Numbers);
                if (cardNumberWithSpaces.length() > 4)
                    cardNumberWithSpaces.insert(4, "   ");
                if (cardNumberWithSpaces.length() > 11)
                    cardNumberWithSpaces.insert(11, "   ");
                if (cardNumberWithSpaces.length() > 18)
                    cardNumberWithSpaces.insert(18, "   ");
                if (cardNumberWithSpaces.length() > 25)
                    cardNumberWithSpaces.insert(25, "   ");

                cardNumber.setText(cardNumberWithSpaces.toString());
                // The cursor always jumps to the end, because inserted spaces shift every position
                // after them.
                cardNumber.setSelection(cardNumber.length());

                cardNumber.addTextChangedListener(this);
            }
        });
    }

    /**
     * The empty-screen button starts the add-card flow; the three flags are passed to
     * VisibilitySettingsAction unchanged.
     */
    public final void setupAddProposalButton() {
        Button addProposalButton = emptyScreen.findViewById(R.id.addProposalButton);
        addProposalButton.setOnClickListener(view -> {
            new AddCardAction(
                    getBaseActivity(),
                    new VisibilitySettingsAction(true, false, true),
                    AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET)
                    .execute();
        });
    }

    public final void readTitleArgument() {
        // Bundle.getInt returns 0 when "title" is missing, so the fragment should be created
        // through newInstance.
        final int titleResId = getArguments().getInt("title");
        getBaseActivity().setToolbarTitle(titleResId, Boolean.TRUE);
    }

    public final void setupFormFields() {
        // The amount watcher is given the source currency's description.
        amount.addTextChangedListener(new AmountTextWatcher(amount, sourceIso.getDescription()));
        cardNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(31)});

        final UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            // The card id saved in the arguments, from newInstance or from onDestroyView, chooses
            // the initial selection.
            cardChooser.setCardsWithSelection(session.getProducts(), getArguments().getString("card_id"));
        }

        cardChooser.setCardChooseListener(new ProductChoosePaymentView.CardChooseListener() {
            @Override
            public void onCardChosen(MBProduct card) {
                // The subtitle is the id later handed to CardLoader, ProductLookup, BalanceChecker
                // and TransferStarter.
                selectedCardId = card.getSubtitle();
            }
        });

        // The Latin filter is given two messages for the fio field; the second filter caps the
        // field at 30 characters.
        LatinSymbolsFilter latinSymbolsFilter = new LatinSymbolsFilter(fio, getString(R.string.enter_latin_symbols_uppercase), getString(R.string.error_forbidden_character));
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(30);
        InputFilter[] filters = new InputFilter[2];
        filters[0] = latinSymbolsFilter;
        filters[1] = lengthFilter;

        fio.setFilters(filters);

        fio.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The icon's selected state mirrors focus, and the icon's click handler below
                // reads that state.
                fioIcon.setSelected(hasFocus);
            }
        });
        fio.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String upperCaseText = text.toUpperCase();
                // Text is set again only when it changes. The second afterTextChanged call then
                // sees text that is already upper case and stops, so there is no loop. For
                // example, "ab" becomes "AB".
                if (!text.equals(upperCaseText)) {
                    fio.setText(upperCaseText);
                    fio.setSelection(upperCaseText.length());
                }
            }
        });
        fioIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the field is focused, the icon clears it; otherwise the icon moves focus
                // into it.
                if (v.isSelected()) {
                    fio.setText("");
                }
                else {
                    fio.requestFocus();
                }
            }
        });
        addCardNumberFormatter();

        // Reapplies the lock state kept in cardNumberEditable, for example after a scan followed
        // by a view rebuild.
        if (cardNumberEditable) {
            unlockCardNumber();
        } else {
            lockCardNumber();
        }
    }

    public final void setTargetIso(Iso iso) {
        targetIso = iso;
        // The value is stored even without an activity; only the label update is skipped.
        if (this.getActivity() != null) {
            tvChooseIso.setTextColor(AttributeColorResolver.resolveColor(this.getActivity(), R.attr.colorPriorPrimaryText));
            tvChooseIso.setText(targetIso.getDescription());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the form when a saved-transfer selection left the flag false. The flag is then
        // re-armed for the next resume.
        clearIfPendingSelection();
        pendingSavedSelection = true;
    }

    public final void checkCameraAndScan() {
        if (PermissionUtils.hasCameraPermission(this.getActivity())) {
            startCardScan();
        } else {
            PermissionUtils.requestCameraPermission(this.getActivity());
        }
    }

    /**
     * Until the teach flag for key 10 is set, a warning dialog with only an OK button comes first.
     * OK sets the flag and opens the optical scanner. Later calls open the scanner at once.
     */
    public final void startCardScan() {
        if (!TeachActivity.isTeachShown(getBaseActivity(), 10)) {
            new ConfirmDialog(
                    getBaseActivity(),
                    getString(R.string.transfer_scan_card_number_warn_info),
                    () -> {
                        TeachActivity.setTeachShown(this.getActivity(), 10, true);
                        BankCardScannerActivity.startOptical(getBaseActivity(), R.string.scanner_card_confirmation_text);
                    },
                    getString(android.R.string.ok),
                    null,
                    null,
                    getString(R.string.warning_title)
            ).show();
        }
        else {
            BankCardScannerActivity.startOptical(getBaseActivity(), R.string.scanner_card_confirmation_text);
        }
    }

    public void showEmptyState() {
        emptyScreen.setVisibility(View.VISIBLE);
        content.setVisibility(View.GONE);
    }

    /**
     * Checks run in this order, and the first failure returns false: a card is chosen, the number
     * has at least 12 digits and passes CardNumberValidator, the amount is not empty, the fio
     * matches the pattern, the amount reaches the minimum, and a target currency is set. Errors
     * appear either on the field or in an ErrorDialog.
     */
    public final boolean validateForm() {
        if (null == selectedCardId) {
            new ErrorDialog(this.getActivity(), this.getString(R.string.products_empty_cards)).show();
            return false;
        }
        String cardNum = getCardNumberDigits();
        if (cardNum.length() < 12) {
            cardNumber.setError(getString(R.string.transfer_card_number_length_error_foreign));
            return false;
        } else if (!CardNumberValidator.isValid(cardNum)) {
            cardNumber.setError(getString(R.string.transfer_card_number_error));
            return false;
        }
        if (amount.getText().toString().isEmpty()) {
            amount.setError(getString(R.string.deposit_online_add_money_amount_empty_error));
            return false;
        } else {
            // Normalising rewrites the field itself, so a failed validation still leaves the
            // tidied text on screen.
            normalizeText(fio);
            // Requires at least two Latin capital words joined by whitespace or one hyphen; "AB
            // CD" and "AB-CD" pass, a single "AB" fails.
            if (!fio.getText().toString().matches("^([A-Z]+([\\s]+|[-])[A-Z]+)+$")) {

                fio.setError(getString(R.string.deposit_online_add_money_fio_empty_error));
                return false;
            }
        }
        double amountWithoutSeparators = AmountFormatter.parseAmount(amount.getText().toString());
        final MBProduct product = ProductLookup.findProduct(this.getActivity(), selectedCardId);
        // The minimum amount is looked up for the chosen product's currency, not for sourceIso.
        final Iso isoDefaultSource = product.getIso();

        // For example, if the parsed amount is below CurrencyUtils.getMinAmount for that currency,
        // the dialog shows the formatted minimum and the currency name.
        if (amountWithoutSeparators == 0 || amountWithoutSeparators < CurrencyUtils.getMinAmount(isoDefaultSource.getDescription())) {
            String minAmountErrorText = String.format(
                    getString(R.string.transfer_amount_error_format),
                    AmountFormatter.formatAmount(CurrencyUtils.getMinAmount(isoDefaultSource.getDescription()), isoDefaultSource),
                    isoDefaultSource.getDescription());

            new ErrorDialog(this.getActivity(), minAmountErrorText).show();
            return false;
        }

        if (null == targetIso) {
            new ErrorDialog(this.getActivity(), this.getString(R.string.transfer_choose_currency)).show();
            return false;
        }

        return true;
    }

    @Override
    public void showLoading(boolean visible) {
        showProgress(visible);
    }

    /**
     * Shows saved payments of kind 13 in a bottom sheet, passing along the product currently
     * selected in cardChooser.
     */
    public class SavedPaymentsCallback implements ResultCallback<List<SavePaymentBean>> {

        @Override
        public void onError(MBNetworkException exc) {
            handleError(exc);
        }

        @Override
        public void onSuccess(List<SavePaymentBean> result) {
            final List<SavePaymentBean> list = new ArrayList<>();
            // An empty result leaves the list empty, and the dialog is still shown.
            if (!result.isEmpty()) {
                for (SavePaymentBean item : result) {
                    if (item.getKind() == 13) {
                        list.add(item);
                    }
                }
            }

            SavedTransferDialog bottomCardList = new SavedTransferDialog();

            final Bundle params = new Bundle();
            params.putSerializable("bottomCardBundleKey", cardChooser.getSelectedProduct());
            bottomCardList.setArguments(params);

            bottomCardList.setSavedTransfers(list);
            bottomCardList.setHost(getBaseActivity().getSupportFragmentManager());
            bottomCardList.show(getBaseActivity().getSupportFragmentManager(), SavedTransferDialog.class.getSimpleName());
        }
    }

    public class StartTransferCallback implements ResultCallback<StartTransferResultBean> {

        @Override
        public void onError(MBNetworkException exc) {
            final MBNetworkException error;
            // Error code -15013 keeps its code but gets the
            // transfer_error_source_not_available_for_transfer_foreign message; other errors pass
            // through unchanged.
            if (exc.getErrorCode() == -15013) {
                error = new MBNetworkException(exc.getErrorCode(), getString(R.string.transfer_error_source_not_available_for_transfer_foreign));
            } else {
                error = exc;
            }

            showLoading(false);
            getBaseActivity().showError(error);
        }

        @Override
        public void onSuccess(StartTransferResultBean result) {
            final double amountWithoutSeparators = AmountFormatter.parseAmount(amount.getText().toString());
            // This second check adds the commission returned by the server. For example, an amount
            // of 100 with a commission of 2 checks for 102.
            boolean havingEnoughMoney = BalanceChecker.hasEnoughMoney(selectedCardId, result.getCommissionAmount() + amountWithoutSeparators, sourceIso);
            if (havingEnoughMoney) {
                // "kind" was stored in the arguments during onConfirm, just before the transfer
                // was started.
                confirmFragment = TransferByForeignNumberConfirmFragment.newInstance(selectedCardId, getCardNumberDigits(), amountWithoutSeparators, result, getArguments().getInt("kind"));
                // When the product's currency already equals the target currency no rate is
                // needed, and the confirm screen opens at once.
                if (ProductLookup.findProduct(getContext(), selectedCardId).getCurrency().equals(targetIso.getDescription())) {
                    showConfirmFragment();
                }
                else {
                    // The amount sent for conversion includes the commission only when the server
                    // returned a non-empty commission string.
                    final String amountAndCommissionString = !result.getCommissionString().isEmpty() ? result.getAmountAndCommissionString() : result.getAmountString();
                    CurrencyRateApi.getRate(getContext(),
                            Integer.parseInt(Iso.getCodeByName(ProductLookup.findProduct(getContext(), selectedCardId).getCurrency())),
                            Integer.parseInt(targetIso.getCode()),
                            AmountFormatter.toPlainAmount(amountAndCommissionString),
                            new ResultCallback<CurrencyRateBean>() {
                                @Override
                                public void onError(MBNetworkException e1) {
                                    // Progress is hidden so the form stays usable after the rate
                                    // request fails.
                                    handleError(e1);
                                    showLoading(false);
                                }

                                @Override
                                public void onSuccess(CurrencyRateBean res1) {
                                    // The currency names are filled in before the rate is attached
                                    // to confirmFragment, which was created above.
                                    res1.setSourceCurrency(ProductLookup.findProduct(getContext(), selectedCardId).getCurrency());
                                    res1.setTargetCurrency(targetIso.getDescription());

                                    confirmFragment.setCurrencyRate(res1);
                                    showConfirmFragment();
                                }
                            });
                }
            }
            else {
                showLoading(false);
                amount.setError(getString(R.string.transfer_error_not_enough_money));
            }
        }
    }

    /**
     * Receives the result of CardLoader.loadCard. Success moves on to loading the transfer info
     * for kind "13".
     */
    public class ContinueTransferCallback implements ResultCallback<StartTransferResultBean> {

        @Override
        public void onError(MBNetworkException exc) {
            showLoading(false);

            getBaseActivity().showError(exc);
        }

        @Override
        public void onSuccess(StartTransferResultBean result) {
            TransferStarter.loadTransferInfo(TransferByForeignNumberFragment.this.getActivity(), "13", new ResultCallback<PaymentResponse>() {
                @Override
                public void onError(MBNetworkException e) {
                    showLoading(false);
                    getBaseActivity().showError(e);
                }

                @Override
                public void onSuccess(PaymentResponse res) {
                    // Progress is hidden while the confirmation text is on screen; onConfirm shows
                    // it again.
                    showLoading(false);

                    final ConfirmCallback callback = new ConfirmCallback() {
                        @Override
                        public void onConfirm() {
                            showLoading(true);

                            final double amountWithoutSeparators = AmountFormatter.parseAmount(amount.getText().toString());

                            // This check covers only the typed amount; StartTransferCallback
                            // repeats it with the commission added.
                            boolean havingEnoughMoney = BalanceChecker.hasEnoughMoney(selectedCardId, amountWithoutSeparators, sourceIso);
                            if (havingEnoughMoney) {
                                // Сохранение типа платежа в бандл используется для того, чтобы в колбеке можно было
                                // получить возможные параметры по типу конкретного вида платежа.
                                getArguments().putInt("kind", 13);

                                // The target currency code, the card number without spaces and the
                                // fio text go to the server as TransType.FOREIGN;
                                // StartTransferCallback handles the reply.
                                TransferStarter.startTransfer(getActivity(), amountWithoutSeparators, targetIso.getCode(), selectedCardId, getCardNumberDigits(), TransType.FOREIGN, fio.getText().toString(), new StartTransferCallback());
                            } else {
                                showLoading(false);
                                amount.setError(getString(R.string.transfer_error_not_enough_money));
                            }
                        }
                    };

                    // The dialog shows the text returned by the transfer-info request; the
                    // transfer starts only through callback.onConfirm.
                    new ConfirmationDialog(TransferByForeignNumberFragment.this.getActivity(), res.getText(), callback).show();
                }
            });
        }
    }
}
