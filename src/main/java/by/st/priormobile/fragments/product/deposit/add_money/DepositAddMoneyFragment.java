/*
 * Lets the user top up a deposit from a card by choosing a source card and a target deposit,
 * validating the entered amount and starting a transfer that ends on a confirmation screen. When
 * the activity is created, initScreen picks one of four outcomes: an empty-state screen, a CRM
 * form for some contracts, the regular form built by setupForm, or nothing at all when no session
 * exists. The chooser listeners keep sourceProduct, targetProduct and cardId current, and both the
 * permission checks and the add-money flow read these fields. Pressing the button validates the
 * amount and loads the card into paymentCallback. That callback checks the balance and starts the
 * transfer; when the currencies differ it also fetches a rate, and an StCash status for favorite
 * deposits, before showing DepositAddMoneyConfirmFragment.
 */
package by.st.priormobile.fragments.product.deposit.add_money;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.welvanix.analytics.AnalyticsUISources;
import by.welvanix.products.AddCardAction;
import by.welvanix.products.VisibilitySettingsAction;
import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.crm.CrmInitializationField;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.enumes.transfers.TransType;
import by.st.priormobile.fragments.crm.forms.CrmFormFragment;
import by.st.priormobile.fragments.product.ProductVisibilityFragment;
import by.st.priormobile.network.beans.currency.PermissionBean;
import by.st.priormobile.network.beans.currency.PermissionListBean;
import by.st.priormobile.network.beans.transfers.start.StartTransferResultBean;
import by.st.priormobile.views.ProductChoosePaymentView;
import by.st.priormobile.views.ProductChoosePaymentViewDarkTheme;

import app.auth.BaseFragment;
import app.auth.TransferStarter;
import app.auth.BalanceChecker;
import app.auth.GeoObjectsListener;
import app.auth.CardLoader;
import app.auth.CrmFormData;
import app.auth.AmountTextWatcher;
import app.auth.FragmentNavigator;
import app.auth.AmountFormatter;
import app.auth.CrmNetworkRequests;
import app.auth.DrawableResolver;
import app.auth.ResultCallback;
import app.auth.ProductVisibility;
import app.auth.PermissionApi;
import app.auth.ErrorDialog;
import app.auth.CurrencyRateApi;
import app.auth.ProductRules;
import app.auth.DepositApi;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import selmenix.MBankCard;
import selmenix.MBankContract;

public class DepositAddMoneyFragment extends BaseFragment implements GeoObjectsListener {
    public static final String TAG = DepositAddMoneyFragment.class.getName();
    /**
     * Bundle keys written by newInstance. onCreate reads the card key; initFromContractId,
     * setupForm and refreshDepositChooser read the contract key.
     */
    private static final String ARG_CONTRACT_OBJECT_ID = "contract_object_id";
    private static final String BKEY_CARD_ID = "bKeyCardId";

    @BindView(R.id.fdam_empty_screen_products_visibilities)
    public View emptyScreenProductsVisibilities;
    @BindView(R.id.fdam_empty_screen)
    public View emptyScreen;
    @BindView(R.id.fdam_root_layout)
    public View rootLayout;
    @BindView(R.id.fdam_deposit_add_money_layout)
    public View addMoneyRootLayout;
    @BindView(R.id.fdam_card_chooser_from)
    public ProductChoosePaymentView cardChooserFrom;
    @BindView(R.id.fdam_deposit_to)
    public ProductChoosePaymentViewDarkTheme deposits;
    @BindView(R.id.fdam_amount_icon)
    public ImageView amountIcon;
    @BindView(R.id.fdam_amount_title)
    public TextView amountTitle;
    @BindView(R.id.fdam_amount)
    public EditText amount;
    @BindView(R.id.fdam_amount_container)
    public FrameLayout amountContainer;
    /**
     * This view may be null, so showErrorMessage and applyErrorMode check it first and do nothing
     * without it.
     */
    @BindView(R.id.fdam_error)
    public TextView error;
    @BindView(R.id.fdam_add_money)
    public Button btnDone;
    /**
     * The active session, taken in onCreate. When it is null, initScreen, setupForm and
     * getDepositProducts skip their work, and getDepositProducts returns an empty list.
     */
    public UserSession productManager;
    /**
     * Id of the source card. It starts from the argument and changes when a card is picked in the
     * source chooser. A null value makes validateAmount show the no-cards dialog.
     */
    public String cardId = null;
    /**
     * Set only by the deposit chooser's listener, so it stays null until that listener fires.
     */
    public MBProduct targetProduct = null;
    /**
     * setupForm first sets this to the contract from the arguments; the source chooser's listener
     * later replaces it with the chosen card.
     */
    public MBProduct sourceProduct = null;
    /**
     * Assigned in the transfer-start success callback. openConfirmWithRate and showConfirmFragment
     * read it, so they must run only after that assignment.
     */
    public DepositAddMoneyConfirmFragment confirmFragment;
    /**
     * Continues onClickAddMoneyToDeposit once CardLoader finishes. Every failure path calls
     * setLoading(false), which clears the progress that the click turned on.
     */
    public ResultCallback<StartTransferResultBean> paymentCallback = new ResultCallback<StartTransferResultBean>() {
        @Override
        public void onSuccess(StartTransferResultBean result) {
            // The amount is parsed again from the field at callback time, not taken from the
            // validation step.
            final double amountInNot = AmountFormatter.parseAmount(amount.getText().toString());
            // When the balance check fails, no transfer request is sent and the error appears on
            // the amount field.
            if (BalanceChecker.hasEnoughMoney(cardId, amountInNot, targetProduct.getCurrency())) {
                // products of type -10 are transferred as electronic deposits
                TransType type = targetProduct.getType() == -10 ? TransType.EL_DEPOSIT : TransType.DEPOSIT;
                // The target currency is passed as its ISO code. The source is cardId and the
                // destination is the deposit's object id.
                TransferStarter.startTransfer(getActivity(),
                        amountInNot,
                        Iso.getIsoByName(targetProduct.getCurrency()).getCode(),
                        cardId,
                        targetProduct.getObjectId(),
                        type,
                        new ResultCallback<StartTransferResultBean>() {
                            @Override
                            public void onSuccess(StartTransferResultBean result) {
                                // The confirm fragment is built before the currency branch so that
                                // both branches can show it. The last flag comes from ProductRules
                                // for the target deposit.
                                confirmFragment = DepositAddMoneyConfirmFragment.newInstance(
                                        cardId, 
                                        targetProduct.getObjectId(), 
                                        amountInNot, 
                                        result.getTransferId(), 
                                        type, 
                                        ProductRules.forProduct(getContext(), targetProduct.getObjectId()).getIsElDeposit());
                                // A rate is needed only when the currencies differ. For example, a
                                // BYN card and a USD deposit trigger a rate lookup, while a USD
                                // card and a USD deposit go straight to showConfirmFragment.
                                if (!sourceProduct.getCurrency().equals(targetProduct.getCurrency())) {
                                    // An empty commission string means the plain amount string is
                                    // used; otherwise the amount-with-commission string is used.
                                    // The chosen string is normalized before it is sent as the
                                    // rate amount.
                                    String amountAndCommissionString = result.getCommissionString().isEmpty() ?
                                            result.getAmountString() : result.getAmountAndCommissionString();
                                    CurrencyRateApi.getRate(getContext(), Integer.parseInt(Iso.getCodeByName(sourceProduct.getCurrency())),
                                            Integer.parseInt(Iso.getCodeByName(targetProduct.getCurrency())),
                                            AmountFormatter.normalizeAmount(amountAndCommissionString), new ResultCallback<CurrencyRateBean>() {
                                                @Override
                                                public void onError(MBNetworkException error) {
                                                    handleError(error);
                                                    setLoading(false);
                                                }

                                                @Override
                                                public void onSuccess(CurrencyRateBean rate) {
                                                    // The rate is stamped with both currency names
                                                    // before it reaches the confirm screen.
                                                    rate.setSourceCurrency(sourceProduct.getCurrency());
                                                    rate.setTargetCurrency(targetProduct.getCurrency());
                                                    // For favorite deposits the StCash status is checked
                                                    // before confirming; for all other deposits the rate
                                                    // is used as returned.
                                                    if (((MBankContract) targetProduct).isFavorite()) {
                                                        DepositApi.checkStCashActive(getContext(), new ResultCallback<Boolean>() {
                                                            @Override
                                                            public void onSuccess(Boolean isActive) {
                                                                rate.setStCashActive(isActive);
                                                                // An inactive StCash adds an info message resource
                                                                // to the rate, but the confirm screen still opens.
                                                                if (!isActive) {
                                                                    rate.setStCashInactiveInfo(R.string.deposit_online_st_cash_inactive_add_money_info);
                                                                }
                                                                openConfirmWithRate(rate);
                                                            }

                                                            @Override
                                                            public void onError(MBNetworkException error) {
                                                                handleError(error);
                                                                setLoading(false);
                                                            }
                                                        });
                                                    } else {
                                                        openConfirmWithRate(rate);
                                                    }
                                                }
                                            });
                                } else {
                                    showConfirmFragment();
                                }
                            }

                            @Override
                            public void onError(MBNetworkException error) {
                                // Errors from starting the transfer go to the activity's network
                                // error display rather than to handleError.
                                getBaseActivity().showNetworkError(error);
                                setLoading(false);
                            }
                        });
            } else {
                setLoading(false);
                amount.setError(getString(R.string.transfer_error_not_enough_money));
            }
        }

        @Override
        public void onError(MBNetworkException error) {
            setLoading(false);
            getBaseActivity().showNetworkError(error);
        }
    };

    /**
     * Either id may be null. With a null contract id, initFromContractId goes straight to
     * setupForm and refreshDepositChooser falls back to a null selection.
     */
    public static DepositAddMoneyFragment newInstance(String contractObjectId, String cardId) {
        Bundle args = new Bundle();
        args.putString(ARG_CONTRACT_OBJECT_ID, contractObjectId);
        args.putString(BKEY_CARD_ID, cardId);
        DepositAddMoneyFragment fragment = new DepositAddMoneyFragment();
        // setArguments is used here to attach the arguments bundle, which onCreate and the init
        // methods later read through getArguments().
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The selection uses the current targetProduct when there is one, otherwise the contract id
     * from the arguments. The list is rebuilt here because getDepositProducts filters by the
     * current cardId.
     */
    public final void refreshDepositChooser() {
        final String targetProductId = targetProduct != null ? targetProduct.getObjectId() : getArguments().getString(ARG_CONTRACT_OBJECT_ID);
        deposits.setCardsWithSelection(getDepositProducts(), targetProductId);
        deposits.hideProgress();
    }

    /**
     * Returns true when any product visibility entry has type code 6. initScreen calls it only
     * when the session has no cards, to choose between the two empty screens.
     */
    public final boolean hasDepositCard() {
        List<ProductVisibility> list = productManager.getProductsState().getProducts();
        for (ProductVisibility item : list) {
            if (item.getTypeCode() == 6) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks run in order and the first failure wins. A null card shows a dialog; empty text sets
     * the empty error; text that parseAmount reads as 0, such as "0", sets the more-than-zero
     * error.
     */
    public final boolean validateAmount() {
        if (cardId == null) {
            new ErrorDialog(getActivity(), getString(R.string.products_empty_cards)).show();
            return false;
        }
        if (amount.getText().toString().isEmpty()) {
            amount.setError(getString(R.string.deposit_online_add_money_amount_empty_error));
            return false;
        }
        if (AmountFormatter.parseAmount(amount.getText().toString().trim()) == 0) {
            amount.setError(getString(R.string.deposit_online_add_money_amount_more_than_null));
            return false;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false because the fragment framework attaches
        // the returned view itself.
        return inflater.inflate(R.layout.fragment_deposit_add_money, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both calls need the hosting activity and the inflated views, which exist by this
        // callback.
        setupToolbar();
        initScreen();
    }

    // takes the active session and the preselected card
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The session can be null here; initScreen then leaves the screen untouched.
        productManager = PriorMobileApp.getAppFromCompanion().getActiveSession();
        cardId = getArguments().getString(BKEY_CARD_ID);
    }

    /**
     * With no session nothing happens. With no cards, a visibility entry of type code 6 leads to
     * the visibilities screen and anything else to the no-cards screen. When cards exist, the
     * contract id decides the form.
     */
    public final void initScreen() {
        if (productManager != null) {
            if (productManager.getCards().isEmpty()) {
                if (hasDepositCard()) {
                    showEmptyVisibilitiesScreen();
                } else {
                    showEmptyCardsScreen();
                }
            } else {
                initFromContractId();
            }
        }
    }

    /**
     * Without a session or without a contract id, the regular form is shown.
     */
    public final void initFromContractId() {
        final String contractId = getArguments().getString(ARG_CONTRACT_OBJECT_ID);
        if (productManager != null && contractId != null) {
            MBankContract contract = productManager.getContractById(contractId);
            // contracts of type 500 are topped up through a CRM form
            if (contract.getContractType() != 500) {
                setupForm();
            } else {
                showCrmForm(contract);
            }
        } else {
            setupForm();
        }
    }

    /**
     * The regular form is hidden and progress shown while a CRM form is loaded, prefilled with the
     * deposit's account number and contract number under the two field keys.
     */
    public final void showCrmForm(MBankContract contract) {
        setFormVisible(false);
        showProgress(true);
        List<CrmInitializationField> initializationFields = new ArrayList<>();
        initializationFields.add(new CrmInitializationField("CD_DEPO_ACCOUNT_NUMBER", contract.getAccountNumber()));
        initializationFields.add(new CrmInitializationField("CD_CONTRACT_NUMBER", contract.getContractNumber()));
        CrmNetworkRequests.loadForm(getContext(),
                PriorMobileApp.getAppFromCompanion().getActiveSession().getClientId(),
                initializationFields,
                new ResultCallback<CrmFormData>() {
                    @Override
                    public void onError(MBNetworkException error) {
                        showProgress(false);
                        handleError(error);
                    }

                    @Override
                    public void onSuccess(CrmFormData result) {
                        showProgress(false);
                        // The form is created for the shared content frame and titled with the
                        // add-money title.
                        CrmFormFragment formFragment = CrmFormFragment.createFromFormWithTitle(R.id.amaz_content_frame, result, getString(R.string.deposit_online_add_money_title));
                        // popBackStack is called on the activity's fragment manager before the
                        // replacement, so the form is shown in place of the current stack entry.
                        getBaseActivity().getSupportFragmentManager().popBackStack();
                        FragmentNavigator.replaceFragment(getBaseActivity().getSupportFragmentManager(), R.id.amaz_content_frame, formFragment, CrmFormFragment.TAG);
                    }
                });
    }

    /**
     * This is the first gate. An unavailable service calls applyErrorMode(false), which keeps the
     * form visible. An available service moves on to the currency permissions check.
     */
    public final void checkDepositAvailability() {
        PermissionApi.checkAvailability(getActivity(), new ResultCallback<Boolean>() {
            @Override
            public void onError(MBNetworkException error) {
                handleError(error);
            }

            @Override
            public void onSuccess(Boolean isDepositAvailable) {
                if (isDepositAvailable) {
                    loadPermissions();
                } else {
                    applyErrorMode(false);
                }
            }
        });
    }

    /**
     * Decides whether a transfer between the currencies of the chosen source and target is
     * permitted, and toggles error mode to match.
     */
    public final void loadPermissions() {
        PermissionApi.loadPermissions(getActivity(), new ResultCallback<List<PermissionBean>>() {
            @Override
            public void onError(MBNetworkException error) {
                handleError(error);
            }

            @Override
            public void onSuccess(List<PermissionBean> permissions) {
                // If either side has not been chosen yet, the method returns without changing the
                // UI. This happens, for example, when the source chooser fires before any deposit
                // is selected.
                if (sourceProduct == null || targetProduct == null) {
                    return;
                }
                // A true flag means blocked. It clears when any DEPOSIT_PAY entry allows the exact
                // pair. For example, a BYN source, a USD target and an allowed BYN to USD entry
                // give false, so the form stays usable.
                boolean flagCheck = true;
                for (PermissionBean b : permissions) {
                    if (b.getCode().equals("DEPOSIT_PAY")) {
                        for (PermissionListBean bean : b.getPermissions()) {
                            if (sourceProduct.getCurrency().equals(bean.getSourceCurrency()) && targetProduct.getCurrency().equals(bean.getTargetCurrency())) {
                                if (bean.isAllowed()) {
                                    flagCheck = false;
                                }
                            }
                        }
                        // The message of each DEPOSIT_PAY entry is written into the error view;
                        // whether that view is visible is decided below.
                        showErrorMessage(b.getMessage());
                    }
                }
                // Matching currencies always clear error mode, whatever the permissions say.
                if (sourceProduct.getCurrency().equals(targetProduct.getCurrency())) {
                    applyErrorMode(false);
                } else {
                    applyErrorMode(flagCheck);
                }
            }
        });
    }

    /**
     * Starts from the contracts left by filterSpecialTypes. When the selected card is found, the
     * list is narrowed by the rules below; otherwise the unfiltered list is returned.
     */
    public final List<MBProduct> getDepositProducts() {
        if (productManager != null) {
            List<MBProduct> allDeposits = MBankContract.filterSpecialTypes(productManager.getContracts());
            MBankCard card = productManager.getCardById(cardId);
            if (card != null) {
                List<MBProduct> allowedDeposits = new ArrayList<>();
                for (MBProduct product : allDeposits) {
                    // Contracts of type 7 and non-transferable contracts are always excluded.
                    if (product.getType() != 7
                            && ((MBankContract)product).isTransferable()) {
                        // A savings card gets a favorite contract only if isPaymentSystem8 is
                        // true, and non-favorite contracts are always allowed. For example, a
                        // favorite deposit with a savings card that fails isPaymentSystem8 is
                        // dropped; non-savings cards keep every remaining contract.
                        if (card.isSavings()) {
                            MBankContract contract = (MBankContract)product;
                            if (contract.isFavorite()) {
                                if (card.isPaymentSystem8()) {
                                    allowedDeposits.add(product);
                                }
                            } else {
                                allowedDeposits.add(product);
                            }
                        } else {
                            allowedDeposits.add(product);
                        }
                    }
                }
                return allowedDeposits;
            }
            // Reached when cardId is null or matches no card in the session.
            return allDeposits;
        }
        return Collections.emptyList();
    }

    public final void setupToolbar() {
        getBaseActivity().setToolbarTitle(R.string.deposit_online_add_money_title, true);
    }

    @OnClick(R.id.fdam_add_money)
    public void onClickAddMoneyToDeposit() {
        if (validateAmount()) {
            // Progress is turned on before the asynchronous card load; paymentCallback turns it
            // off on every outcome.
            setLoading(true);
            CardLoader.loadCard(getActivity(),
                    cardId,
                    paymentCallback,
                    false);
        }
    }

    /**
     * Builds the regular form. It fills both choosers, wires their listeners and the amount field,
     * and hides both empty screens. Nothing beyond making the form visible happens without a
     * session.
     */
    public final void setupForm() {
        setFormVisible(true);
        if (productManager != null) {
            final String contractId = getArguments().getString(ARG_CONTRACT_OBJECT_ID);
            if (contractId != null) {
                // The contract from the arguments becomes the initial source until a card is
                // chosen.
                sourceProduct = productManager.getContractById(contractId);
            }
            cardChooserFrom.setCardsWithSelection(productManager.getCards(), cardId);
            refreshDepositChooser();
            // With matching currencies, error mode is cleared. Any other case, including no source
            // yet, runs the availability and permission checks. The amount title then shows the
            // chosen deposit's currency.
            deposits.setCardChooseListener(new ProductChoosePaymentView.CardChooseListener() {
                @Override
                public void onCardChosen(MBProduct product) {
                    targetProduct = product;
                    if (sourceProduct != null && targetProduct != null &&
                            sourceProduct.getCurrency().equals(targetProduct.getCurrency())) {
                        applyErrorMode(false);
                    } else {
                        checkDepositAvailability();
                    }
                    amountTitle.setText(String.format(getString(R.string.deposit_online_add_money_amount_title),
                            product.getCurrency()));
                }
            });
            // After cardId is updated, the deposit chooser is rebuilt because the allowed deposits
            // depend on the card.
            cardChooserFrom.setCardChooseListener(new ProductChoosePaymentView.CardChooseListener() {
                @Override
                public void onCardChosen(MBProduct product) {
                    sourceProduct = product;
                    if (sourceProduct != null && targetProduct != null &&
                            sourceProduct.getCurrency().equals(targetProduct.getCurrency())) {
                        applyErrorMode(false);
                    } else {
                        checkDepositAvailability();
                    }
                    cardId = product.getObjectId();
                    refreshDepositChooser();
                }
            });
            amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The icon's selected state mirrors the field's focus, and the click handler
                    // below depends on it.
                    amountIcon.setSelected(hasFocus);
                }
            });
            amountIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the field is focused, a click clears the text. Otherwise the click
                    // focuses the field, moves the cursor to the end and forces the soft keyboard
                    // open.
                    if (v.isSelected()) {
                        amount.setText("");
                    } else {
                        amount.requestFocus();
                        amount.setSelection(amount.length());
                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInputFromWindow(amount.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                    }
                }
            });
            // Unless the deposit listener has already fired, targetProduct is null here and BYN is
            // used. The text watcher gets this currency once; later deposit choices update only
            // the title.
            String currency = targetProduct != null ? targetProduct.getCurrency() : Iso.BYN.getDescription();
            amountTitle.setText(String.format(getString(R.string.deposit_online_add_money_amount_title), currency));
            amount.addTextChangedListener(new AmountTextWatcher(amount, currency));
            emptyScreen.setVisibility(View.GONE);
            emptyScreenProductsVisibilities.setVisibility(View.GONE);
        }
    }

    /**
     * The rate must be attached before navigating, and confirmFragment must already be set.
     */
    public final void openConfirmWithRate(CurrencyRateBean rate) {
        confirmFragment.setCurrencyRate(rate);
        showConfirmFragment();
    }

    public final void showErrorMessage(String message) {
        if (error != null) {
            error.setText(message);
        }
    }

    public void showEmptyCardsScreen() {
        fillEmptyCardState();
        emptyScreen.setVisibility(View.VISIBLE);
    }

    public void showEmptyVisibilitiesScreen() {
        fillEmptyVisibilitiesState();
        emptyScreenProductsVisibilities.setVisibility(View.VISIBLE);
    }

    public final void fillEmptyCardState() {
        final ImageView warningImg = emptyScreen.findViewById(R.id.warningView);
        final TextView warningTxt = emptyScreen.findViewById(R.id.warningHintView);
        final Button addCardButton = emptyScreen.findViewById(R.id.addProposalButton);
        warningImg.setImageDrawable(DrawableResolver.resolveDrawable(getContext(), R.attr.drawableEmptyScreenCard));
        // The two empty screens pass different last flags to VisibilitySettingsAction: true here
        // and false in fillEmptyVisibilitiesState.
        addCardButton.setOnClickListener(v -> new AddCardAction(
                getBaseActivity(),
                new VisibilitySettingsAction(true, false, true),
                AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET
        ).execute());
        warningTxt.setText(R.string.screen_empty_deposit_add_money);
    }

    public final void fillEmptyVisibilitiesState() {
        final View warningImg = emptyScreenProductsVisibilities.findViewById(R.id.productsView);
        final Button addCardButton = emptyScreenProductsVisibilities.findViewById(R.id.addProposalButton);
        addCardButton.setOnClickListener(v -> new AddCardAction(
                getBaseActivity(),
                new VisibilitySettingsAction(true, false, false),
                AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET
        ).execute());
        // Tapping the products view replaces the content frame with the product visibility
        // settings.
        warningImg.setOnClickListener(v -> FragmentNavigator.replaceFragment(
                getFragmentManager(),
                R.id.amaz_content_frame,
                ProductVisibilityFragment.newInstance(),
                ProductVisibilityFragment.FRAGMENT_TAG
        ));
    }

    public final void showConfirmFragment() {
        // Loading is cleared before navigation, so the progress does not stay on after returning
        // to this screen.
        setLoading(false);
        FragmentNavigator.replaceFragment(getFragmentManager(), R.id.amaz_content_frame, confirmFragment, DepositAddMoneyConfirmFragment.className);
    }

    /**
     * With true, the error text is shown and the amount field and button are hidden; false does
     * the opposite. Nothing changes when the error view is null.
     */
    public final void applyErrorMode(boolean needToSetError) {
        if (error != null) {
            error.setVisibility(needToSetError ? View.VISIBLE : View.GONE);
            amountContainer.setVisibility(needToSetError ? View.GONE : View.VISIBLE);
            btnDone.setVisibility(needToSetError ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Both layouts toggle together, so the form is fully shown or fully hidden.
     */
    public final void setFormVisible(boolean isVisible) {
        rootLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        addMoneyRootLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoading(boolean loading) {
        // Loading is delegated to the base fragment's progress display, which showCrmForm also
        // calls directly.
        showProgress(loading);
    }
}
