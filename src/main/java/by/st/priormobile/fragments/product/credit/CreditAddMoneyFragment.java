/*
 * Moves money from a chosen card into a credit contract, either as a regular payment or as an
 * early repayment. Lifecycle setup reads the bundle arguments and fills two product choosers from
 * the active session. It then loads the card list to decide between the form and one of two empty
 * screens. Choosing products stores sourceProduct, depositProduct and cardId in fields that the
 * permission check, the debounced amount fetch and the transfer chain all read. Pressing the
 * button may first show a confirmation dialog, then runs validation, card load, balance check,
 * transfer start, an optional rate lookup and finally the confirmation screen.
 */
package by.st.priormobile.fragments.product.credit;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.KeyListener;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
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
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.enumes.transfers.TransType;
import by.st.priormobile.fragments.product.ProductVisibilityFragment;
import by.st.priormobile.network.beans.currency.PermissionBean;
import by.st.priormobile.network.beans.currency.PermissionListBean;
import by.st.priormobile.network.beans.transfers.start.StartTransferResultBean;
import by.st.priormobile.views.ProductChoosePaymentView;
import by.st.priormobile.views.ProductChoosePaymentViewDarkTheme;

import app.auth.AmountFormatter;
import app.auth.AmountTextWatcher;
import app.auth.BalanceChecker;
import app.auth.BaseFragment;
import app.auth.CardListCallback;
import app.auth.CardLoader;
import app.auth.ConfirmCallback;
import app.auth.ConfirmDialog;
import app.auth.ContextResultCallback;
import app.auth.CurrencyRateApi;
import app.auth.DrawableResolver;
import app.auth.FragmentNavigator;
import app.auth.GeoObjectsListener;
import app.auth.PermissionApi;
import app.auth.ProductVisibility;
import app.auth.ResultCallback;
import app.auth.TransferStarter;
import app.auth.UserSession;
import app.auth.ConversionLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import selmenix.MBankCard;
import selmenix.MBankContract;

public class CreditAddMoneyFragment extends BaseFragment implements GeoObjectsListener {

    public static final String TAG = CreditAddMoneyFragment.class.getName();
    /**
     * Bundle keys shared by newInstanceWithType, which writes them, and onCreate, which reads them
     * back; both sides must use the same constants.
     */
    private static final String bKeyCardId = "bKeyCardId";
    private static final String bKeyContractObjectId = "contract_object_id";
    private static final String bKeyTransferType = "transfer_type";

    @BindView(R.id.fcam_card_chooser_from)
    public ProductChoosePaymentView cardChooserFrom;

    @BindView(R.id.fcam_deposit_to)
    public ProductChoosePaymentViewDarkTheme vCredits;

    @BindView(R.id.fcam_add_money)
    public Button btnAddMoney;

    @BindView(R.id.fcam_amount)
    public EditText amount;

    @BindView(R.id.fcam_amount_title)
    public TextView amountTitle;

    @BindView(R.id.fcam_amount_icon)
    public ImageView amountIcon;

    @BindView(R.id.fcam_error)
    public TextView error;

    @BindView(R.id.fcam_content)
    public View content;

    @BindView(R.id.fcam_empty_screen)
    public View emptyScreen;

    @BindView(R.id.fcam_empty_screen_products_visibilities)
    public View emptyScreenProductsVisibilities;

    @BindView(R.id.fcam_amount_progress)
    public View vAmountProgress;

    /**
     * Built only in the transfer-start success handler and replaced on each submit;
     * openConfirmScreenFragment shows whatever instance is stored here, so it must be set before
     * that call.
     */
    public CreditAddMoneyConfirmFragment confirmFragment;

    /**
     * Set only when the user picks a card while depositProduct is already non-null; until then the
     * permission and currency-comparison paths that read it are skipped.
     */
    public MBProduct sourceProduct;

    /**
     * Starts from the bundle argument and is overwritten with the chosen card's subtitle;
     * submitAmount and the transfer chain use it as the card identifier.
     */
    public String cardId = null;
    public MBProduct depositProduct = null;
    public String contractObjectId = null;
    public TransType transType;
    /**
     * Captured from the amount field in setupChoosers before any call to setAmountEditable, so the
     * original listener can be restored after it has been cleared.
     */
    public KeyListener amountKeyListener;
    /**
     * Holds the most recently posted conversion task so that the next scheduleAmountConversion
     * call can cancel it before posting a new one.
     */
    public Runnable pendingConversion;
    public final Handler handler = new Handler();

    /**
     * Both flags are reset at the start of loadCards. The card callback sets the first; the
     * synchronous scan of the session's product repository sets the second.
     */
    public boolean hasCardTypeSix = false;
    public boolean hasProductTypeSix = false;

    /**
     * -1 means no explicit transfer type; onCreate then leaves transType null, and the type is
     * chosen from the product class when the transfer starts.
     */
    public static CreditAddMoneyFragment newInstance(String contractObjectId, String cardId) {
        return newInstanceWithType(contractObjectId, cardId, -1);
    }

    /**
     * Packs the three values into the fragment's arguments rather than constructor fields, so they
     * can be read back in onCreate when the fragment is created again from its arguments.
     */
    public static CreditAddMoneyFragment newInstanceWithType(String contractObjectId, String cardId, int transferType) {
        Bundle args = new Bundle();

        args.putString(bKeyContractObjectId, contractObjectId);
        args.putString(bKeyCardId, cardId);
        args.putInt(bKeyTransferType, transferType);

        CreditAddMoneyFragment fragment =  new CreditAddMoneyFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Asks ConversionLoader for the refill amount matching the given value and writes the result
     * into the amount field, formatted for the deposit's currency string. The spinner is hidden on
     * both success and error. The callback is tied to this fragment through ContextResultCallback.
     */
    public final void fetchRefillAmount(String amount) {
        ConversionLoader.loadRefillAmount(getActivity(), amount,
                new ContextResultCallback<CreditAddMoneyFragment, Double>(this) {
                    @Override
                    public void onError(MBNetworkException e) {
                        setAmountProgressVisible(false);
                        handleNetworkError(e);
                    }

                    @Override
                    public void onResult(Double result) {
                        CreditAddMoneyFragment.this.amount.setText(AmountFormatter.formatAmount(
                                result, CreditAddMoneyFragment.this.depositProduct.getImageUrl()
                        ));
                        setAmountProgressVisible(false);
                    }
                });
    }

    /**
     * Same flow as fetchRefillAmount but for early repayment. It uses a plain ResultCallback, so
     * success checks that the amount view is still bound before writing to it. If that view is
     * null, the spinner is left as it was.
     */
    public final void fetchEarlyRepaymentAmount(String amount) {
        ConversionLoader.loadEarlyRepaymentAmount(getActivity(), amount,
                new ResultCallback<Double>() {
                    @Override
                    public void onError(MBNetworkException e) {
                        setAmountProgressVisible(false);
                        handleNetworkError(e);
                    }

                    @Override
                    public void onSuccess(Double aDouble) {
                        if (CreditAddMoneyFragment.this.amount != null) {

                            CreditAddMoneyFragment.this.amount.setText(AmountFormatter.formatAmount(
                                    aDouble, CreditAddMoneyFragment.this.depositProduct.getImageUrl()
                            ));
                            setAmountProgressVisible(false);
                        }
                    }
                });
    }

    /**
     * Passing true clears the key listener, so the field stops accepting typed input, and hides
     * the icon. False restores the listener captured in setupChoosers and shows the icon. The
     * deposit chooser passes true only for early repayment on a contract whose hasProductCode4014
     * holds, which leaves the fetched amount in place.
     */
    public final void setAmountEditable(boolean isEditable) {
        if (isEditable) {
            amount.setKeyListener(null);
            amountIcon.setVisibility(View.GONE);
        } else {
            amount.setKeyListener(amountKeyListener);
            amountIcon.setVisibility(View.VISIBLE);
        }
    }

    public final void showErrorText(String errorText) {
        this.error.setText(errorText);
    }

    public void setAmountProgressVisible(boolean isVisible) {
        vAmountProgress.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Debounces amount fetches by 500 ms. The spinner appears at once, and any task still waiting
     * is removed before the new one is posted. If the chooser fires twice 200 ms apart, only the
     * second task runs, 500 ms after the second call. The task picks the early-repayment or refill
     * fetch from transType at the moment it runs.
     */
    public final void scheduleAmountConversion(final String amount) {
        setAmountProgressVisible(true);
        handler.removeCallbacks(pendingConversion);
        handler.postDelayed(pendingConversion = new Runnable() {
            @Override
            public void run() {
                // The delayed runnable can fire after the view is gone, so the fetch runs only
                // while isAdded() holds.
                if (isAdded()) {
                    if (transType == TransType.TO_CREDIT_EARLY) {
                        fetchEarlyRepaymentAmount(amount);
                    } else {
                        fetchRefillAmount(amount);
                    }
                }
            }
        }, 500);
    }

    public void showEmptyScreen(){
        emptyScreen.setVisibility(View.VISIBLE);
    }

    public void showProductsVisibilityScreen(){
        emptyScreenProductsVisibilities.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the error text against the form: true shows the error and hides the content and the
     * button, false does the reverse. Callers pass false whenever both products share a currency.
     */
    public final void showErrorState(boolean isShow){
        error.setVisibility(isShow ? View.VISIBLE : View.GONE);
        content.setVisibility(isShow ? View.GONE : View.VISIBLE);
        btnAddMoney.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * Invalid input returns without side effects, because validateAmount has already put an error
     * on the field. Otherwise the card is loaded and transferCallback carries the flow on.
     */
    public final void submitAmount() {
        if (validateAmount()) {
            setLoading(true);
            CardLoader.loadCard(getActivity(), cardId, transferCallback, false);
        }
    }

    /**
     * Continues the submit chain after the card has loaded. It parses the typed amount and checks
     * the balance for that amount in the deposit's currency. It picks the transfer type: an
     * explicit transType wins, otherwise MBankContract maps to CREDIT and anything else to
     * CREDIT_CARD. It then starts the transfer.
     */
    public ResultCallback<StartTransferResultBean> transferCallback = new ResultCallback<StartTransferResultBean>() {
        @Override
        public void onError(MBNetworkException e) {
            setLoading(false);
            getBaseActivity().showNetworkError(e);
        }

        @Override
        public void onSuccess(StartTransferResultBean emptyResult) {
            setLoading(true);
            // The amount is parsed once into a final local so that the nested callbacks pass the
            // same value to the transfer start and to the confirmation fragment.
            final double amountVal = AmountFormatter.parseAmount(amount.getText().toString());
            if (BalanceChecker.hasEnoughMoney(cardId, amountVal, depositProduct.getImageUrl())) {
                final TransType type;
                if (transType == null) {
                    type = (depositProduct instanceof MBankContract) ?
                            TransType.CREDIT : TransType.CREDIT_CARD;
                } else {
                    type = transType;
                }
                // The currency code comes from the Iso entry looked up by the deposit's
                // getImageUrl value, and the deposit's subtitle is passed as the target
                // identifier.
                TransferStarter.startTransfer(getActivity(), amountVal,
                        Iso.getIsoByName(depositProduct.getImageUrl()).getCode(),
                        cardId, depositProduct.getSubtitle(), type,
                        new ResultCallback<StartTransferResultBean>() {
                            @Override
                            public void onError(MBNetworkException e) {
                                getBaseActivity().showNetworkError(e);
                                setLoading(false);
                            }

                            @Override
                            public void onSuccess(StartTransferResultBean startTransferResultBean) {
                                confirmFragment = CreditAddMoneyConfirmFragment.newInstance(
                                        cardId, depositProduct.getSubtitle(), amountVal,
                                        startTransferResultBean.getTransferId(), type
                                );

                                // With matching currency strings the confirmation screen opens
                                // directly. Otherwise a rate must be fetched and attached to
                                // confirmFragment before it is shown.
                                if (sourceProduct.getImageUrl().equals(depositProduct.getImageUrl())) {
                                    openConfirmScreenFragment();
                                } else {
                                    // The rate is requested for the full debit. If the commission
                                    // string is empty, only the amount string is used; otherwise
                                    // the combined amount-and-commission string is used.
                                    final String transferAmount = startTransferResultBean.getCommissionString().isEmpty() ? startTransferResultBean.getAmountString() : startTransferResultBean.getAmountAndCommissionString();
                                    CurrencyRateApi.loadRate(getContext(),
                                            Integer.parseInt(Iso.getCodeByName(sourceProduct.getImageUrl())),
                                            Integer.parseInt(Iso.getCodeByName(depositProduct.getImageUrl())),
                                            AmountFormatter.parseAmountString(transferAmount),
                                            new ResultCallback<CurrencyRateBean>() {
                                                @Override
                                                public void onError(MBNetworkException e) {
                                                    handleNetworkError(e);
                                                    setLoading(false);
                                                }

                                                @Override
                                                public void onSuccess(CurrencyRateBean currencyRateBean) {
                                                    // Source and target currencies are stamped onto the
                                                    // rate bean before it is handed to the confirmation
                                                    // fragment, which receives the rate bean through
                                                    // setRate.
                                                    currencyRateBean.setSourceCurrency(sourceProduct.getImageUrl());
                                                    currencyRateBean.setTargetCurrency(depositProduct.getImageUrl());
                                                    confirmFragment.setRate(currencyRateBean);
                                                    openConfirmScreenFragment();
                                                }
                                            });
                                }
                            }
                        });
            } else {
                // An insufficient balance ends the chain here, clearing the loading state and
                // putting the error on the amount field.
                setLoading(false);
                amount.setError(getString(R.string.transfer_error_not_enough_money));
            }
        }
    };

    /**
     * Empty text fails with one message, and text that parses to zero fails with another. Only the
     * second check trims the text, so whitespace-only input is not caught by the first branch and
     * reaches the parse.
     */
    public final boolean validateAmount() {
        if (amount.getText().toString().isEmpty()) {
            amount.setError(getString(R.string.deposit_online_add_money_amount_empty_error));
            return false;
        } else if (AmountFormatter.parseAmount(amount.getText().toString().trim()) == 0) {
            amount.setError(getString(R.string.deposit_online_add_money_amount_more_than_null));
            return false;
        }

        return true;
    }

    /**
     * setupRepayTitle relies on transType read in onCreate. setupChoosers must run before
     * loadCards because the card callback reads depositProduct set there. The two empty screens
     * are wired before loadCards can reveal them.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRepayTitle();
        setupChoosers();
        setupEmptyScreen();
        setupProductsVisibilityScreen();
        loadCards();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardId = getArguments().getString(bKeyCardId);
        contractObjectId = getArguments().getString(bKeyContractObjectId);
        // The -1 sentinel leaves transType null, which later code treats as "no explicit type".
        if (getArguments().getInt(bKeyTransferType) != -1)
            transType = TransType.getTransTypeByValue(getArguments().getInt(bKeyTransferType));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_credit_add_money, container, false);
    }

    /**
     * Cancels conversion requests through ConversionLoader. A delayed task still queued on the
     * handler is guarded by isAdded when it runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ConversionLoader.cancel();
    }

    /**
     * A true result leads to the permission check. A false result hides the error state and leaves
     * the form usable. A network error goes to handleNetworkError with the state unchanged.
     */
    public final void checkCreditAvailability() {
        PermissionApi.checkAvailability(getActivity(), new ResultCallback<Boolean>() {
            @Override
            public void onError(MBNetworkException e) {
                handleNetworkError(e);
            }

            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    loadPermissions();
                } else {
                    showErrorState(false);
                }
            }
        });
    }

    /**
     * Reads the deposit's product code, so depositProduct must be a non-null MBankContract when
     * the button is tapped. Only early repayment with codes 4013, 4015 or 4017 gets the prepayment
     * dialog, and 4014 gets the full-prepayment dialog. Every other case leaves both resources at
     * -1 and submits at once.
     */
    @OnClick(R.id.fcam_add_money)
    public void onClickAddMoneyToDeposit() {
        final int stringResource, title, code = ((MBankContract)depositProduct).getProductCode();
        if (transType == TransType.TO_CREDIT_EARLY){
            if (code == 4013 || code == 4015 || code == 4017) {
                stringResource = R.string.product_credit_prepayment_info;
                title = R.string.product_credit_prepayment;
            } else if (code == 4014) {
                stringResource = R.string.product_credit_full_prepayment_info;
                title = R.string.product_credit_full_prepayment;
            } else {
                stringResource = -1;
                title = -1;
            }
        } else {
            stringResource = -1;
            title = -1;
        }

        if (stringResource == -1) {
            submitAmount();
        } else {
            if (code == 4013 || code == 4015 || code == 4017) {
                // Highlight the warning marker in red
                SpannableString str = new SpannableString(getString(stringResource));
                // The span starts at the first occurrence of the marker text and covers its six
                // characters, so the highlighted range matches the literal searched for.
                str.setSpan(new ForegroundColorSpan(Color.RED), str.toString().indexOf("Важно!"), str.toString().indexOf("Важно!") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The dialog's confirm callback is the only path to submitAmount here, so
                // declining leaves the form unchanged.
                new ConfirmDialog(getContext(),
                        str
                        , new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        submitAmount();
                    }
                }, getString(R.string.autopayments_confirm_yes)
                        , null,
                        getString(R.string.autopayments_confirm_no), getString(title)).show();
            } else {
                new ConfirmDialog(getContext(),
                        getString(stringResource)
                        , new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        submitAmount();
                    }
                }, getString(R.string.autopayments_confirm_yes)
                        , null,
                        getString(R.string.autopayments_confirm_no), getString(title)).show();
            }
        }
    }

    /**
     * Shows the loading indicator and requests the card list. The callback sets hasCardTypeSix
     * from the first type-6 card. If such a card exists, a deposit with code 4008 or 4011 triggers
     * an information dialog. If none exists, it shows the visibility screen when hasProductTypeSix
     * is set and the plain empty screen otherwise. Both outcomes hide the indicator.
     */
    public final void loadCards() {
        hasCardTypeSix = false;
        hasProductTypeSix = false;
        getBaseActivity().getLoadingIndicator().setVisible(true);
        CardLoader.loadCards(getActivity(), new CardListCallback<MBankCard>() {
            @Override
            public void onLoaded(List<MBankCard> cards) {
                if (!cards.isEmpty()) {
                    for (MBankCard card : cards) {
                        if (card.getType() == 6) {
                            hasCardTypeSix = true;
                            break;
                        }
                    }
                }
                if (hasCardTypeSix) {
                    if (depositProduct != null && (((MBankContract)depositProduct).getProductCode() == 4008 || ((MBankContract)depositProduct).getProductCode() == 4011))
                        new ConfirmDialog(getContext(), R.string.product_credit_refill_info).show();
                } else {
                    if (hasProductTypeSix) {
                        showProductsVisibilityScreen();
                    } else {
                        showEmptyScreen();
                    }
                }
                getBaseActivity().getLoadingIndicator().setVisible(false);
            }

            @Override
            public void onError(MBNetworkException exception) {
                getBaseActivity().getLoadingIndicator().setVisible(false);
                getBaseActivity().showNetworkError(exception);
            }
        }, false);

        // The session's product repository is scanned right after the request is issued. The
        // callback reads whatever value hasProductTypeSix holds when it runs.
        List<ProductVisibility> products = PriorMobileApp.getInstance().getActiveSession().getProductRepository().getProducts();

        if (!products.isEmpty()) {
            for (ProductVisibility product : products) {
                if (product.getType() == 6) {
                    hasProductTypeSix = true;
                    break;
                }
            }
        }
    }

    /**
     * Only entries coded CREDIT_PAY are examined, and their error message is written to the error
     * view. isPermited starts true and flips to false when a granted entry matches the source and
     * deposit currency pair. With a match found, showErrorState(false) keeps the form visible;
     * without one, the error replaces it. Equal currencies always keep the form.
     */
    public final void loadPermissions() {
        PermissionApi.loadPermissions(getActivity(), new ResultCallback<List<PermissionBean>>() {
            @Override
            public void onError(MBNetworkException e) {
                handleNetworkError(e);
            }

            @Override
            public void onSuccess(List<PermissionBean> bean) {
                boolean isPermited = true;
                for (PermissionBean permissionBean : bean) {
                    if (permissionBean.getCode().equals("CREDIT_PAY")) {
                        for (PermissionListBean permissionListBean : permissionBean.getPermissionList()) {
                            if (sourceProduct.getImageUrl().equals(permissionListBean.getSourseIso())
                                    && depositProduct.getImageUrl().equals(permissionListBean.getDestinationIso())
                                    && permissionListBean.getIsGranted())
                                isPermited = false;
                        }
                        showErrorText(permissionBean.getErrorMessage());
                    }
                }
                if (sourceProduct.getImageUrl().equals(depositProduct.getImageUrl())) {
                    showErrorState(false);
                } else {
                    showErrorState(isPermited);
                }
            }
        });
    }

    /**
     * For a Maestro card with a linked contract, it copies the list and drops the first product
     * whose subtitle equals that contract's subtitle. For example, a card linked to contract "X"
     * turns [A, X, B] into [A, B]. In every other case the caller's list instance is returned
     * unchanged.
     */
    public final List<MBProduct> excludeSameContract(List<MBProduct> products, MBProduct product) {
        if (product instanceof MBankCard) {
            MBankCard card = (MBankCard) product;
            if (card.isMaestro()) {
                MBankContract cardContract = card.getMBankContract();
                if (cardContract != null) {
                    List<MBProduct> newProducts = new ArrayList<>(products);

                    Iterator<MBProduct> iterator = newProducts.iterator();
                    while (iterator.hasNext()) {
                        MBProduct exProduct = iterator.next();
                        if (exProduct.getSubtitle().equals(cardContract.getSubtitle())) {
                            iterator.remove();
                            break;
                        }
                    }

                    return newProducts;
                }
            }
        }
        return products;
    }

    /**
     * Ends the loading state and swaps confirmFragment into the content frame under the confirm
     * fragment's tag.
     */
    public final void openConfirmScreenFragment() {
        setLoading(false);
        FragmentNavigator.replaceFragment(
                getFragmentManager(),
                R.id.amaz_content_frame,
                confirmFragment,
                CreditAddMoneyConfirmFragment.fragmentTag
        );
    }

    /**
     * Child views are looked up inside the empty-screen container, so that layout must include
     * these ids. The proposal button opens the add-card action with the product-orders analytics
     * source.
     */
    public final void setupEmptyScreen() {
        ImageView warningImage = emptyScreen.findViewById(R.id.warningView);
        Button addProposalButton = emptyScreen.findViewById(R.id.addProposalButton);
        TextView warningHint = emptyScreen.findViewById(R.id.warningHintView);
        warningHint.setText(R.string.screen_empty_credit);
        warningImage.setImageDrawable(DrawableResolver.resolveDrawable(requireContext(), R.attr.drawableEmptyScreenCard));

        addProposalButton.setOnClickListener(v -> {
            AddCardAction action = new AddCardAction(getBaseActivity(), new VisibilitySettingsAction(true, false, false), AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET);
            action.execute();
        });
    }

    /**
     * Wires the second empty screen: its proposal button starts the same add-card action, and the
     * products view replaces the content frame with the visibility settings fragment.
     */
    public final void setupProductsVisibilityScreen() {
        View productsView = emptyScreenProductsVisibilities.findViewById(R.id.productsView);
        Button addProposalButton = emptyScreenProductsVisibilities.findViewById(R.id.addProposalButton);

        addProposalButton.setOnClickListener(v -> {
            AddCardAction action = new AddCardAction(getBaseActivity(), new VisibilitySettingsAction(true, false, false), AnalyticsUISources.PRODUCT_ORDERS_BOTTOM_SHEET);
            action.execute();
        });

        productsView.setOnClickListener(v -> {
            FragmentNavigator.replaceFragment(
                    getFragmentManager(),
                    R.id.amaz_content_frame,
                    ProductVisibilityFragment.newInstance(),
                    ProductVisibilityFragment.FRAGMENT_TAG
            );
        });
    }

    /**
     * Early repayment gets the repay-all title and every other type, including null, gets the
     * plain repay title.
     */
    public final void setupRepayTitle() {
        final int titleId = (transType == TransType.TO_CREDIT_EARLY) ? R.string.products_action_credit_repay_all : R.string.products_action_credit_repay;
        getBaseActivity().setToolbarTitle(titleId, Boolean.TRUE);
    }

    /**
     * Without an active session, both choosers stay unfilled and no chooser listeners are set, yet
     * the amount field is still configured. A missing contract id leaves depositProduct null and
     * shows the error state with empty text. Early repayment offers only contracts from
     * filterBynSpecial; other types use filterUsable.
     */
    public final void setupChoosers() {
        UserSession session = PriorMobileApp.getInstance().getActiveSession();

        amountKeyListener = amount.getKeyListener();

        if (session != null) {
            cardChooserFrom.setCardsWithSelection(session.getCards(), cardId);
            cardChooserFrom.hideProgress();

            if (contractObjectId != null) {
                depositProduct = session.getContract(contractObjectId);
            } else {
                error.setText("");
                showErrorState(true);
            }

            final List<MBProduct> contracts;

            if (transType == TransType.TO_CREDIT_EARLY) {
                contracts = MBankContract.filterBynSpecial(session.getContracts());
            } else {
                contracts = MBankContract.filterUsable(session.getContracts());
            }

            vCredits.setCardsWithSelection(contracts,
                    contractObjectId);

            vCredits.setCardChooseListenerOneTimeCalled(new ProductChoosePaymentView.CardChooseListener() {

                @Override
                public void onCardChosen(MBProduct card) {
                    depositProduct = card;

                    if (sourceProduct != null) {
                        if (sourceProduct.getImageUrl().equals(depositProduct.getImageUrl())) {
                            showErrorState(false);
                        } else {
                            checkCreditAvailability();
                        }
                    }

                    amountTitle.setText(String.format(getString(R.string.product_credit_sum_refill), depositProduct.getImageUrl()));
                    scheduleAmountConversion(card.getSubtitle());
                    setAmountEditable(transType == TransType.TO_CREDIT_EARLY && ((MBankContract)depositProduct).hasProductCode4014());
                }
            });

            cardChooserFrom.setCardChooseListenerOneTimeCalled(new ProductChoosePaymentView.CardChooseListener() {

                @Override
                public void onCardChosen(MBProduct card) {
                    if (depositProduct != null) {
                        sourceProduct = card;
                        if (sourceProduct.getImageUrl().equals(depositProduct.getImageUrl())) {
                            showErrorState(false);
                        } else {
                            checkCreditAvailability();
                        }

                        cardId = card.getSubtitle();

                        vCredits.setCardsWithSelection(
                                excludeSameContract(contracts, card),
                                contractObjectId);
                        vCredits.hideProgress();
                        btnAddMoney.setEnabled(true);
                    }

                }
            });
        }
        // When no contract is known, the title and the text watcher fall back to the BYN
        // description. The watcher keeps the currency it was given here even after a later chooser
        // pick.
        final String currency = depositProduct != null ? depositProduct.getImageUrl() : Iso.BYN.getDescription();
        amountTitle.setText(String.format(getString(R.string.product_credit_sum_refill), currency));
        amount.addTextChangedListener(new AmountTextWatcher(amount, currency));

        amount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                amountIcon.setSelected(hasFocus);
            }
        });

        // The icon shows as selected while the field has focus. Tapping it then clears the text;
        // otherwise the tap focuses the field, moves the cursor to the end and forces the soft
        // keyboard open.
        amountIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    amount.setText("");
                } else {
                    amount.requestFocus();
                    amount.setSelection(amount.length());
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInputFromWindow(amount.getWindowToken(),
                            InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });
    }

    /**
     * Every loading toggle in this screen goes through showProgress from the base fragment.
     */
    @Override
    public void setLoading(boolean isLoading) {
        showProgress(isLoading);
    }
}
