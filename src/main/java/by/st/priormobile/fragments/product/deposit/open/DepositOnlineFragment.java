/*
 * Runs the screen for opening an online deposit. The user picks a source card, a term, a currency
 * and an amount, and the code then checks the card balance, creates the deposit and opens a
 * confirmation screen. onCreate reads the deposit type and product id from the arguments and picks
 * the first period and currency, and onActivityCreated fills the views. Pressing continue starts a
 * callback chain: card refresh, balance check, deposit creation and, when the card and deposit
 * currencies differ, a rate load and a cash-service status check before the confirm fragment
 * replaces this one. When a card or currency change leaves the two currencies different, a
 * permission check runs that can swap the continue button for an error text.
 */
package by.st.priormobile.fragments.product.deposit.open;

import org.parceler.Parcels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean;
import by.st.priormobile.beans.deposit.DepositOnlineTypeBean;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.dialogs.SelectItemDialog;
import by.st.priormobile.network.beans.currency.PermissionBean;
import by.st.priormobile.network.beans.currency.PermissionListBean;
import by.st.priormobile.views.ProductChoosePaymentView;

import app.auth.BaseFragment;
import app.auth.BalanceChecker;
import app.auth.CardLoader;
import app.auth.FragmentNavigator;
import by.st.priormobile.network.beans.transfers.start.StartTransferResultBean;
import app.auth.AmountFormatter;
import app.auth.ResultCallback;
import app.auth.PermissionApi;
import app.auth.ErrorDialog;
import app.auth.CurrencyRateApi;
import app.auth.AmountTextWatcher;
import app.auth.CreateDepositResultBean;
import app.auth.DepositApi;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;

public class DepositOnlineFragment extends BaseFragment {

    public static final String TAG = DepositOnlineFragment.class.getName();
    public DepositOnlineTypeBean depositType;
    /**
     * Selected term; onCreate and choosePeriod both set it to the type's period list entry at
     * periodIndex.
     */
    public int period;
    public int periodIndex;
    /**
     * Selected currency entry, kept in step with currencyIndex; targetCurrency holds its
     * description.
     */
    public DepositOnlineCurrencyBean currency;
    /**
     * Id of the card that funds the deposit. If it is null, continue shows an error dialog, and an
     * empty string makes initViews preselect the session's default card.
     */
    public String currentProduct = null;
    /**
     * Set from the input field on each continue press that passes the null-card check, then read
     * by the balance check, deposit creation, confirm fragment and rate load.
     */
    public double amount;
    public int currencyIndex;
    /**
     * Both currencies are compared as description strings; when they are equal, the permission
     * check and the rate step are both skipped.
     */
    public String targetCurrency;
    public String sourceCurrency;
    @BindView(R.id.fdo_card_chooser_from)
    public ProductChoosePaymentView cardChooserFrom;
    @BindView(R.id.fdo_period_chooser)
    public TextView periodChooser;
    @BindView(R.id.fdo_iso_chooser)
    public TextView isoChooser;
    @BindView(R.id.fdo_amount)
    public EditText amountText;
    @BindView(R.id.fdo_deposit_amount_icon)
    public ImageView depositAmountIcon;
    @BindView(R.id.fdo_period_layout_icon)
    public View vPeriodEditIcon;
    @BindView(R.id.fdo_iso_layout_icon)
    public View vIsoEditIcon;
    @BindView(R.id.fdo_error)
    public TextView error;
    @BindView(R.id.fdo_continue_deposit_create)
    public Button done;
    /**
     * Receives the result of the card refresh started in nextBtnClick. The result body is ignored,
     * and the balance is checked through BalanceChecker instead.
     */
    public ResultCallback<StartTransferResultBean> balanceCheckCallback = new ResultCallback<StartTransferResultBean>() {
        @Override
        public void onError(MBNetworkException e) {
            getMainActivity().getLoader().setLoading(false);
            getMainActivity().handleError(e);
        }

        @Override
        public void onSuccess(StartTransferResultBean emptyResult) {
            // With enough balance, the deposit request is sent and the loader stays on until
            // createDepositCallback answers.
            if (BalanceChecker.hasEnoughBalance(currentProduct, amount, currency.getIso())) {
                // Rewrites the field with the formatted parsed value, so the text matches the
                // amount actually sent.
                amountText.setText(AmountFormatter.format(AmountFormatter.parse(amountText.getText().toString()), 2, 2));
                DepositApi.createDeposit(getActivity(), createDepositCallback, depositType.getCode(),
                        currency.getIso().getCode(),
                        amount,
                        period);
                return;
            }
            // With too little balance, the chain ends here: the loader stops and the error is
            // attached to the amount field instead of a dialog.
            getMainActivity().getLoader().setLoading(false);
            amountText.setError(getString(R.string.transfer_error_not_enough_money));
        }
    };
    /**
     * Built in createDepositCallback before any rate step, so openConfirmWithRate can attach the
     * rate to it later.
     */
    public DepositOnlineCreateConfirmFragment confirmFragment;
    /**
     * Handles the deposit creation reply. It builds the confirm fragment from the returned data
     * and the current selections, then either opens it or first loads a conversion rate.
     */
    public ResultCallback<CreateDepositResultBean> createDepositCallback = new ResultCallback<CreateDepositResultBean>() {

        @Override
        public void onError(MBNetworkException e) {
            getMainActivity().getLoader().setLoading(false);
            getMainActivity().handleError(e);
        }

        @Override
        public void onSuccess(CreateDepositResultBean createDepositResultBean) {
            confirmFragment = DepositOnlineCreateConfirmFragment.newInstance(
                    depositType,
                    createDepositResultBean.getData(),
                    amount,
                    period,
                    currency,
                    currentProduct);
            // With the same currency no conversion is needed. Otherwise the rate for amount is
            // requested, using numeric ISO codes looked up from the two descriptions.
            if (sourceCurrency.equals(targetCurrency)) {
                showConfirmFragment();
            } else {
                CurrencyRateApi.loadRate(getContext(),
                        Integer.parseInt(Iso.getCodeByName(sourceCurrency)),
                        Integer.parseInt(Iso.getCodeByName(targetCurrency)),
                        amount,
                        new ResultCallback<CurrencyRateBean>() {
                            @Override
                            public void onError(MBNetworkException e) {
                                // Each failure in the rate branch shows the error and stops the
                                // loader, leaving the user on this screen.
                                showNetworkError(e);
                                getMainActivity().getLoader().setLoading(false);
                            }

                            @Override
                            public void onSuccess(final CurrencyRateBean currencyRateBean) {
                                // The rate alone is not enough: the cash-service status is fetched
                                // and stored on the same bean, and the info text is added only
                                // when the service is inactive.
                                DepositApi.checkStCashActive(getContext(), new ResultCallback<Boolean>() {
                                    @Override
                                    public void onError(MBNetworkException e) {
                                        showNetworkError(e);
                                        getMainActivity().getLoader().setLoading(false);
                                    }

                                    @Override
                                    public void onSuccess(Boolean stCashActive) {
                                        currencyRateBean.setStCashActive(stCashActive);
                                        if (!stCashActive) {
                                            currencyRateBean.setStCashInactiveInfo(R.string.deposit_online_st_cash_inactive_create_info);
                                        }
                                        openConfirmWithRate(currencyRateBean);
                                    }
                                });
                            }
                        });
            }
        }
    };

    /**
     * Packs the type with Parceler and the product id under the two keys that onCreate reads back,
     * so the keys here and there must match.
     */
    public static DepositOnlineFragment newInstance(DepositOnlineTypeBean depositOnlineTypeBean, String currentProductId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("deposit_type", Parcels.wrap(depositOnlineTypeBean));
        bundle.putString("b_current_product", currentProductId);
        DepositOnlineFragment depositOnlineFragment = new DepositOnlineFragment();
        depositOnlineFragment.setArguments(bundle);
        return depositOnlineFragment;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setupToolbar();
        initViews();
        // Runs after onCreate, so period and currency already hold their defaults; this is where
        // targetCurrency is first set.
        this.periodChooser.setText(String.valueOf(this.period));
        this.targetCurrency = this.currency.getIso().getDescription();
        this.isoChooser.setText(this.currency.getIso().getDescription());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Index 0 of each list is the default, so the type needs at least one period and one
        // currency.
        this.depositType = (DepositOnlineTypeBean) Parcels.unwrap(getArguments().getParcelable("deposit_type"));
        this.periodIndex = 0;
        this.currencyIndex = 0;
        this.period = this.depositType.getPeriodList()[this.periodIndex];
        this.currency = this.depositType.getCurrencyList().get(this.currencyIndex);
        this.currentProduct = getArguments().getString("b_current_product");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_deposit_online, viewGroup, false);
    }

    /**
     * With fewer than two currencies no dialog opens; initViews hides the edit icon in the same
     * case.
     */
    @OnClick({R.id.fdo_iso_layout})
    public void chooseIso() {
        if (this.depositType.getCurrencyList().size() > 1) {
            List<String> arrayList = new ArrayList<>();
            for (DepositOnlineCurrencyBean iso : this.depositType.getCurrencyList()) {
                arrayList.add(iso.getIso().getDescription());
            }
            new SelectItemDialog(getActivity(), R.string.deposit_online_iso_choose, arrayList, new SelectItemDialog.OnIndexSelectedListener() {
                @Override
                public void onIndexSelected(int index) {
                    // Index, bean and target description are updated together, before the
                    // comparison and the permission check read targetCurrency.
                    DepositOnlineFragment.this.currencyIndex = index;
                    DepositOnlineFragment.this.currency = DepositOnlineFragment.this.depositType.getCurrencyList().get(index);
                    DepositOnlineFragment.this.targetCurrency = DepositOnlineFragment.this.currency.getIso().getDescription();
                    if (DepositOnlineFragment.this.sourceCurrency.equals(DepositOnlineFragment.this.targetCurrency)) {
                        DepositOnlineFragment.this.setErrorVisible(false);
                    } else {
                        DepositOnlineFragment.this.checkPermissions();
                    }
                    DepositOnlineFragment.this.isoChooser.setText(DepositOnlineFragment.this.currency.getIso().getDescription());
                }
            }, this.currencyIndex).show();
        }
    }

    /**
     * With fewer than two periods no dialog opens. A term change needs no permission re-check
     * because permissions depend only on the currency pair.
     */
    @OnClick({R.id.fdo_period_layout})
    public void choosePeriod() {
        if (this.depositType.getPeriodList().length > 1) {
            List<String> arrayList = new ArrayList<>();
            for (int periodValue : this.depositType.getPeriodList()) {
                arrayList.add(String.valueOf(periodValue));
            }
            new SelectItemDialog(getActivity(), R.string.deposit_online_period_choose, arrayList, new SelectItemDialog.OnIndexSelectedListener() {
                @Override
                public void onIndexSelected(int index) {
                    DepositOnlineFragment.this.periodIndex = index;
                    DepositOnlineFragment.this.period = DepositOnlineFragment.this.depositType.getPeriodList()[index];
                    DepositOnlineFragment.this.periodChooser.setText(String.valueOf(DepositOnlineFragment.this.period));
                }
            }, this.periodIndex).show();
        }
    }

    /**
     * Asks whether permission checking is enabled. If enabled, it loads the rules; if not, it
     * hides the error and shows continue. A network failure only shows the error and leaves
     * visibility as it was.
     */
    public final void checkPermissions() {
        PermissionApi.checkPermissionsEnabled(getActivity(), new ResultCallback<Boolean>() {
            @Override
            public void onError(MBNetworkException e) {
                showNetworkError(e);
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                if (aBoolean) {
                    DepositOnlineFragment.this.loadPermissions();
                } else {
                    DepositOnlineFragment.this.setErrorVisible(false);
                }
            }
        });
    }

    /**
     * Example: with a minimum of 100, an input of 50 shows a dialog naming the formatted minimum
     * and the currency. An input of exactly 100 passes, because the test is >=, and starts the
     * card refresh with the loader on.
     */
    @OnClick({R.id.fdo_continue_deposit_create})
    public void nextBtnClick() {
        if (this.currentProduct == null) {
            new ErrorDialog(getActivity(), getString(R.string.products_empty_cards)).show();
            return;
        }
        this.amount = AmountFormatter.parse(this.amountText.getText().toString());
        if (this.amount >= this.currency.getMinSum()) {
            getMainActivity().getLoader().setLoading(true);
            CardLoader.refreshCard(getActivity(), this.currentProduct, this.balanceCheckCallback, false);
        } else
            new ErrorDialog(getActivity(), String.format(getString(R.string.deposit_online_amount_error_format),
                            AmountFormatter.formatWithCurrency(this.currency.getMinSum(), this.currency.getIso().getDescription()),
                            this.currency.getIso().getDescription())).show();
    }

    /**
     * Loads the permission rules and decides whether the current currency pair may be opened,
     * toggling the error text and continue button to match.
     */
    public final void loadPermissions() {
        PermissionApi.loadPermissions(getActivity(), new ResultCallback<List<PermissionBean>>() {
            @Override
            public void onError(MBNetworkException e) {
                showNetworkError(e);
            }

            @Override
            public void onSuccess(List<PermissionBean> list) {
                // Blocked unless a granted rule covers the chosen currency pair
                boolean blocked = true;
                for (PermissionBean permissionBean : list) {
                    // Only entries with this code count. The error text comes from each matching
                    // entry, so the last match sets it.
                    if (permissionBean.getCode().equals("EDEPOSIT_OPEN")) {
                        for (PermissionListBean permissionListBean : permissionBean.getPermissionList()) {
                            if (DepositOnlineFragment.this.sourceCurrency.equals(permissionListBean.getSourseIso())
                                    && DepositOnlineFragment.this.targetCurrency.equals(permissionListBean.getDestinationIso())
                                    && permissionListBean.getIsGranted()) {
                                blocked = false;
                            }
                        }
                        DepositOnlineFragment.this.setErrorText(permissionBean.getErrorMessage());
                    }
                }
                // Equal currencies never show the error, whatever the list contains.
                if (DepositOnlineFragment.this.sourceCurrency.equals(DepositOnlineFragment.this.targetCurrency)) {
                    DepositOnlineFragment.this.setErrorVisible(false);
                } else {
                    DepositOnlineFragment.this.setErrorVisible(blocked);
                }
            }
        });
    }

    /**
     * Turns the loader off and replaces this screen in the content frame. It needs confirmFragment
     * to be built first, which createDepositCallback does.
     */
    public final void showConfirmFragment() {
        getMainActivity().getLoader().setLoading(false);
        FragmentNavigator.replaceFragment(getFragmentManager(), R.id.amaz_content_frame, this.confirmFragment, DepositOnlineCreateConfirmFragment.TAG);
    }

    public final void setupToolbar() {
        getMainActivity().setToolbarTitle(R.string.deposit_online_title, true);
    }

    /**
     * Wires the amount field, its icon and the card chooser, then hides the period and currency
     * edit icons when there is nothing to choose.
     */
    public final void initViews() {
        this.amountText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The icon's selected state mirrors the field's focus, and the click handler below
                // relies on it.
                DepositOnlineFragment.this.depositAmountIcon.setSelected(hasFocus);
            }
        });
        this.depositAmountIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the field has focus the icon clears the text; otherwise a click moves
                // focus to the field.
                if (view.isSelected()) {
                    DepositOnlineFragment.this.amountText.setText("");
                } else {
                    DepositOnlineFragment.this.amountText.requestFocus();
                }
            }
        });
        this.amountText.addTextChangedListener(new AmountTextWatcher(this.amountText));
        UserSession activeSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (activeSession != null) {
            List<MBankCard> cards = activeSession.getCards();
            // An empty product id selects the session's default card, and any other value, null
            // included, is passed through as it is.
            this.cardChooserFrom.setCardsWithSelection(cards, "".equals(this.currentProduct) ? activeSession.getDefaultCardId() : this.currentProduct);
        }
        this.cardChooserFrom.setCardChooseListener(new ProductChoosePaymentView.CardChooseListener() {
            @Override
            public void onCardChosen(MBProduct mBProduct) {
                // The source currency is taken from the chosen product's getImageUrl value and the
                // product id from its getSubtitle value. After this, continue uses that card.
                DepositOnlineFragment.this.sourceCurrency = mBProduct.getImageUrl();
                if (DepositOnlineFragment.this.sourceCurrency.equals(DepositOnlineFragment.this.targetCurrency)) {
                    DepositOnlineFragment.this.setErrorVisible(false);
                } else {
                    DepositOnlineFragment.this.checkPermissions();
                }
                DepositOnlineFragment.this.currentProduct = mBProduct.getSubtitle();
            }
        });
        this.vPeriodEditIcon.setVisibility(this.depositType.getPeriodList().length > 1 ? View.VISIBLE : View.INVISIBLE);
        this.vIsoEditIcon.setVisibility(this.depositType.getCurrencyList().size() > 1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Stamps both currency descriptions on the rate bean, hands it to the already built confirm
     * fragment, then opens that fragment.
     */
    public final void openConfirmWithRate(CurrencyRateBean currencyRateBean) {
        currencyRateBean.setSourceCurrency(this.sourceCurrency);
        currencyRateBean.setTargetCurrency(this.targetCurrency);
        this.confirmFragment.setRateBean(currencyRateBean);
        showConfirmFragment();
    }

    /**
     * The view binding's unbind sets error to null, so late network callbacks do nothing once the
     * view is gone.
     */
    public final void setErrorText(String text) {
        if (this.error != null) {
            this.error.setText(text);
        }
    }

    public final void setErrorVisible(boolean visible) {
        if (this.error != null) {
            this.error.setVisibility(visible ? View.VISIBLE : View.GONE);
            // The error and the continue button are shown one at a time, so a blocked pair cannot
            // be submitted.
            this.done.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
    }
}
