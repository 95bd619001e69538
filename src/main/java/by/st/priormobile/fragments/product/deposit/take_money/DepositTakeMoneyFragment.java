/*
 * Runs the screen for withdrawing money from a deposit to a chosen card. On start it sets the
 * toolbar and wires the card chooser and the amount field. It then loads the deposit's available
 * amount, which fills the header and pre-fills the amount. Choosing a card whose currency differs
 * from the deposit's starts a two-step check (a permission flag, then the TRANS_ORDER permission
 * list); the result shows either an error text or the amount field and button. The button
 * validates the amount and builds the confirmation fragment; when currencies differ it first
 * fetches a rate, and sometimes a cash-service status, before showing it. The fields below are
 * written by these callbacks and read by later steps.
 */
package by.st.priormobile.fragments.product.deposit.take_money;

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

import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.network.beans.currency.PermissionBean;
import by.st.priormobile.network.beans.currency.PermissionListBean;
import by.st.priormobile.views.ProductChoosePaymentView;

import app.auth.AmountFormatter;
import app.auth.AmountTextWatcher;
import app.auth.BaseFragment;
import app.auth.CardLookup;
import app.auth.CurrencyRateApi;
import app.auth.DepositApi;
import app.auth.DepositCloseInfo;
import app.auth.ErrorDialog;
import app.auth.FragmentNavigator;
import app.auth.GeoObjectsListener;
import app.auth.UserSession;
import app.auth.PermissionApi;
import app.auth.ProductRules;
import app.auth.RequestCallback;

import java.util.List;

public class DepositTakeMoneyFragment extends BaseFragment implements GeoObjectsListener {

    public static final String TAG = DepositTakeMoneyFragment.class.getName();
    private static final String PRODUCT_ID_ARG = "product_id";
    private static final String CONTRACT_ID_ARG = "contract_id";
    /**
     * Key for the deposit's currency code; setupViews copies it into depositCurrency, and it also
     * formats amounts and error messages.
     */
    private static final String DEPOSIT_ISO_ARG = "deposit_iso_desc";

    @BindView(R.id.fdtm_card_chooser_to)
    public ProductChoosePaymentView chooseCardView;
    @BindView(R.id.fdtm_header)
    public TextView amountHeader;
    @BindView(R.id.fdtm_amount)
    public EditText amountText;
    @BindView(R.id.fdtm_amount_icon)
    public ImageView amountIcon;
    @BindView(R.id.fdtm_take_money)
    public Button takeMoneyBtn;

    @BindView(R.id.fdtm_amount_container)
    public FrameLayout amountContainer;
    @BindView(R.id.fdtm_error)
    public TextView error;

    /**
     * Written by validateAmount from the parsed text, then passed to the confirmation fragment and
     * to the rate request.
     */
    public double amount;

    /**
     * Null until loadLimitInfo succeeds; while null, validateAmount reloads it instead of checking
     * the amount.
     */
    public DepositCloseInfo balanceInfo;

    /**
     * Currency of the last chosen card, taken from its getImageUrl; matched against a permission
     * entry's destination ISO.
     */
    public String selectedCurrency;

    /**
     * Null until a card is chosen, and validateAmount refuses to continue while it is null.
     */
    public String selectedCardId = null;

    public String depositCurrency;

    /**
     * Created anew on each valid button press; passRateToConfirm and showConfirmFragment need it
     * set first.
     */
    public DepositTakeMoneyConfirmFragment confirmFragment;

    /**
     * All three values travel as arguments and are read back with getArguments; a value that is
     * not passed reads back as null.
     */
    public static DepositTakeMoneyFragment newInstance(String productId, String contractId,
                                                       String depositIsoDesc) {
        Bundle args = new Bundle();
        args.putString(PRODUCT_ID_ARG, productId);
        args.putString(CONTRACT_ID_ARG, contractId);
        args.putString(DEPOSIT_ISO_ARG, depositIsoDesc);
        DepositTakeMoneyFragment fragment = new DepositTakeMoneyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * setupViews runs before loadLimitInfo, so the amount watcher is already attached when the
     * response pre-fills the amount field.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle();
        setupViews();
        loadLimitInfo();
    }

    @Override
    public void setLoading(boolean flag) {
        showProgress(flag);
    }

    /**
     * A true flag leads to the detailed permission list. A false flag shows the form without
     * further checks. A network error only reports and leaves the current visibility as it is.
     */
    public final void checkPermissionFlag() {
        PermissionApi.requestPermissionFlag(getActivity(), new RequestCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (result) {
                    loadTransOrderPermissions();
                } else {
                    applyErrorState(false);
                }
            }

            @Override
            public void onError(MBNetworkException e) {
                showError(e);
            }
        });
    }

    /**
     * isError starts true and is cleared only by a granted entry whose source is the deposit
     * currency and whose destination is the card currency. Example: deposit USD, card BYN. A
     * granted USD→BYN entry shows the form; a list with only BYN→USD shows the error. The
     * TRANS_ORDER message is always written to the error view, but it is visible only when isError
     * stays true. With no TRANS_ORDER entry at all, the error view is shown with whatever text it
     * already had.
     */
    public final void loadTransOrderPermissions() {
        PermissionApi.requestPermissions(getActivity(), new RequestCallback<List<PermissionBean>>() {
            @Override
            public void onSuccess(List<PermissionBean> result) {
                // The view may be unbound by the time the list arrives.
                if (error == null) return;
                boolean isError = true;
                for (PermissionBean permissionBean : result) {
                    if (permissionBean.getCode().equals("TRANS_ORDER")) {
                        for (PermissionListBean listBean : permissionBean.getPermissionList()) {
                            if (depositCurrency.equals(listBean.getSourseIso())
                                    && selectedCurrency.equals(listBean.getDestinationIso())
                                    && listBean.getIsGranted()) {
                                isError = false;
                            }
                        }
                        showErrorText(permissionBean.getErrorMessage());
                    }
                }
                applyErrorState(isError);
            }

            @Override
            public void onError(MBNetworkException e) {
                showError(e);
            }
        });
    }

    /**
     * Requests close info for the contract from the arguments, with the spinner on. On success it
     * stores the result in balanceInfo and builds the header from the button's label and the
     * formatted amount plus currency, e.g. "100.00 USD". It also puts the full available amount
     * into the field. Errors go to the host activity.
     */
    public final void loadLimitInfo() {
        setLoading(true);
        DepositApi.requestCloseInfo(getActivity(), new RequestCallback<DepositCloseInfo>() {
            @Override
            public void onError(MBNetworkException e) {
                setLoading(false);
                getHostActivity().handleNetworkError(e);
            }

            @Override
            public void onSuccess(DepositCloseInfo response) {
                setLoading(false);
                balanceInfo = response;
                String depositIso = getArguments().getString(DEPOSIT_ISO_ARG);
                amountHeader.setText(String.format(getString(R.string.deposit_online_take_money_amount_header_format),
                        takeMoneyBtn.getText(), String.format("%s %s", AmountFormatter.format(response.getAvailableAmount(), depositIso), depositIso)));
                amountText.setText(AmountFormatter.format(response.getAvailableAmount(), depositIso));
            }
        }, getArguments().getString(CONTRACT_ID_ARG), false);
    }

    public final void showConfirmFragment() {
        // Clears the spinner because the rate path turns it on before reaching here.
        setLoading(false);
        FragmentNavigator.showFragment(getFragmentManager(), R.id.amaz_content_frame, confirmFragment);
    }

    public final void setTitle() {
        getHostActivity().updateToolbar(R.string.deposit_online_take_money_title, true);
    }

    public final void setupViews() {
        depositCurrency = getArguments().getString(DEPOSIT_ISO_ARG);
        UserSession loginSettings = PriorMobileApp.getAppFromCompanion().getActiveSession();
        // Without an active session the chooser gets no cards, so selectedCardId stays null.
        if (loginSettings != null) {
            chooseCardView.setCards(loginSettings.getBlockedCards());
        }
        chooseCardView.setCardChooseListener(new ProductChoosePaymentView.CardChooseListener() {
            @Override
            public void onCardChosen(MBProduct card) {
                selectedCurrency = card.getImageUrl();
                // Same currency needs no conversion permission, so the form is shown directly;
                // otherwise the async permission check decides.
                if (!card.getImageUrl().equals(getArguments().getString(DEPOSIT_ISO_ARG))) {
                    checkPermissionFlag();
                } else {
                    applyErrorState(false);
                }
                selectedCardId = card.getSubtitle();
            }
        });
        amountText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The icon's selected state mirrors focus, and the click handler below uses it to
                // choose between clearing the text and opening the keyboard.
                amountIcon.setSelected(hasFocus);
            }
        });
        amountIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    amountText.setText("");
                } else {
                    amountText.requestFocus();
                    InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    mgr.toggleSoftInputFromWindow(amountText.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                }
            }
        });
        amountText.addTextChangedListener(new AmountTextWatcher(amountText, getArguments().getString(DEPOSIT_ISO_ARG)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deposit_take_money, container, false);
    }

    /**
     * Called only from the rate callbacks, after depositTakeMoneyClick has assigned
     * confirmFragment.
     */
    public final void passRateToConfirm(CurrencyRateBean currencyRateBean) {
        confirmFragment.setCurrencyRate(currencyRateBean);
        showConfirmFragment();
    }

    public final void showErrorText(String errorText) {
        error.setText(errorText);
    }

    @OnClick(R.id.fdtm_take_money)
    public void depositTakeMoneyClick() {
        if (validateAmount()) {
            confirmFragment = DepositTakeMoneyConfirmFragment.newInstance(selectedCardId, getArguments().getString(PRODUCT_ID_ARG), amount);
            // Currencies are looked up again from the card and product stores rather than from
            // selectedCurrency and depositCurrency.
            final String sourceCurrency = CardLookup.findCard(getContext(), selectedCardId).getImageUrl();
            final String targetCurrency = ProductRules.findProduct(getContext(), getArguments().getString(PRODUCT_ID_ARG)).getImageUrl();

            if (sourceCurrency.equals(targetCurrency)) {
                showConfirmFragment();
            } else {
                setLoading(true);
                // Currency names are turned into numeric ISO codes for the rate request on the
                // entered amount.
                CurrencyRateApi.requestRate(getContext(), Integer.parseInt(Iso.getCodeByName(sourceCurrency)), Integer
                        .parseInt(Iso.getCodeByName(targetCurrency)), amount, new RequestCallback<CurrencyRateBean>() {
                    @Override
                    public void onSuccess(final CurrencyRateBean response) {
                        // The rate response is tagged with both currency names so the confirmation
                        // screen has them along with the rate.
                        response.setSourceCurrency(sourceCurrency);
                        response.setTargetCurrency(targetCurrency);
                        // Only products with the cash service wait for its active status; a false
                        // status also attaches an explanatory string resource.
                        if (ProductRules.findProduct(getContext(), getArguments().getString(PRODUCT_ID_ARG)).hasStCash()) {
                            DepositApi.requestStCashActive(getContext(), new RequestCallback<Boolean>() {
                                @Override
                                public void onError(MBNetworkException e) {
                                    showError(e);
                                    setLoading(false);
                                }

                                @Override
                                public void onSuccess(Boolean result) {
                                    response.setStCashActive(result);
                                    if (!result) {
                                        response.setStCashInactiveInfo(R.string.deposit_online_st_cash_inactive_take_money_info);
                                    }
                                    passRateToConfirm(response);
                                }
                            });
                        } else {
                            passRateToConfirm(response);
                        }
                    }

                    @Override
                    public void onError(MBNetworkException e) {
                        setLoading(false);
                        showError(e);
                    }
                }, true);
            }
        }
    }

    /**
     * The error text and the entry form (amount field plus button) are always shown exclusively of
     * each other.
     */
    public final void applyErrorState(boolean isError) {
        error.setVisibility(isError ? View.VISIBLE : View.GONE);
        amountContainer.setVisibility(isError ? View.GONE : View.VISIBLE);
        takeMoneyBtn.setVisibility(isError ? View.GONE : View.VISIBLE);
    }

    /**
     * Checks run in order: card chosen, text not empty, then parse, limits loaded, then range.
     * Example with 100.00 available: "150" and "0" open the limit dialog, while "100" passes. A
     * null balanceInfo triggers a reload and returns false, so the user must press again.
     */
    public final boolean validateAmount() {
        if (selectedCardId == null) {
            new ErrorDialog(getActivity(), getString(R.string.products_empty_cards)).show();
            return false;
        }
        if (amountText.getText().toString().isEmpty()) {
            amountText.setError(getString(R.string.deposit_online_add_money_amount_empty_error));
            return false;
        }
        amount = AmountFormatter.parse(amountText.getText().toString());
        if (balanceInfo == null) {
            loadLimitInfo();
            return false;
        }
        if (amount == 0 || amount > balanceInfo.getAvailableAmount()) {
            new ErrorDialog(getActivity(), String.format(getString(R.string.deposit_online_take_money_amount_error_format),
                    balanceInfo.getAvailableAmount(), getArguments().getString(DEPOSIT_ISO_ARG))).show();
            return false;
        }
        return true;
    }
}
