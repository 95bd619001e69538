/*
 * Runs the screen that prepares closing an online deposit: it loads the amount the deposit will
 * pay out, lets the user pick a card to receive it, and then closes the deposit. onActivityCreated
 * fetches the close info and stores amount, which later feeds both the rate request and the close
 * request. Choosing a card sets sourceCurrency and selectedAccountId; when the card's currency
 * differs from the deposit's, a two-step permission check may replace the amount list and close
 * button with an error text. A close click either closes at once for the same currency or first
 * loads a conversion rate, may check the product's state, and asks for confirmation. Both close
 * outcomes replace this screen with DepositCloseFragment.
 */
package by.st.priormobile.fragments.product.deposit.close;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.items.common.TextItem;
import by.st.priormobile.items.common.TwoLineItem;
import by.st.priormobile.network.beans.currency.PermissionBean;
import by.st.priormobile.network.beans.currency.PermissionListBean;
import by.st.priormobile.views.ProductChoosePaymentView;

import app.auth.AmountFormatter;
import app.auth.BaseFragment;
import app.auth.ConfirmCallback;
import app.auth.ConfirmDialog;
import app.auth.CurrencyCashAdapter;
import app.auth.CurrencyRateApi;
import app.auth.DepositApi;
import app.auth.DepositCloseInfo;
import app.auth.DepositCloseResult;
import app.auth.ErrorDialog;
import app.auth.FragmentNavigator;
import app.auth.PermissionApi;
import app.auth.ProductCacheUtils;
import app.auth.ProductRules;
import app.auth.ResultCallback;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankContract;

/**
 * Its mutable fields are written by the load and card-choice callbacks and read later by the click
 * handler, so they stay unset until those callbacks have run.
 */
public class PrepareCloseDepositFragment extends BaseFragment {

    /**
     * The four view fields are assigned by PrepareCloseDepositFragment_ViewBinding from these
     * layout ids and set back to null when it unbinds.
     */
    @BindView(R.id.fdopc_card_chooser_to)
    public ProductChoosePaymentView chooseCardView;
    @BindView(R.id.fdopc_recycler)
    public RecyclerView recyclerView;
    @BindView(R.id.fdopc_error)
    public TextView error;
    @BindView(R.id.fdopc_close_deposit)
    public Button btnError;

    public static final String TAG = PrepareCloseDepositFragment.class.getName();

    /**
     * Deposit currency, copied from the arguments in initViews; it is compared with sourceCurrency
     * to decide whether a rate lookup and permission check are needed.
     */
    public String targetCurrency;
    /**
     * Currency of the chosen card, taken from the card's getImageUrl value; null until a card is
     * chosen.
     */
    public String sourceCurrency;
    /**
     * Payout amount from loadCloseInfo; it stays 0.0 if that request fails or has not returned,
     * and closeDeposit sends it as it stands.
     */
    public double amount;

    /**
     * Set from the chosen card's getSubtitle; null means no card has been chosen, which
     * closeDepositClick reports with an error dialog instead of going on.
     */
    public String selectedAccountId = null;

    /**
     * The four contract values go into the argument bundle under keys that later code reads back
     * with getArguments().
     */
    public static PrepareCloseDepositFragment newInstance(MBankContract product) {
        Bundle bundle = new Bundle();
        bundle.putString("contract_id_extra", product.getContractExternalId());
        bundle.putString("deposit_iso_desc_extra", product.getCurrencyIso());
        bundle.putString("contract_number_extra", product.getNumber());
        bundle.putString("contract_object_id_extra", product.getObjectId());

        PrepareCloseDepositFragment fragment = new PrepareCloseDepositFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initToolbar();
        initViews();
        // Progress is shown before the request and hidden in both callbacks, so every outcome of
        // loadCloseInfo clears it.
        getBaseActivity().getProgress().setVisible(true);
        DepositApi.loadCloseInfo(
                getActivity(),
                new ResultCallback<DepositCloseInfo>() {
                    @Override
                    public void onError(MBNetworkException e) {
                        getBaseActivity().getProgress().setVisible(false);
                        getBaseActivity().showNetworkError(e);
                    }

                    @Override
                    public void onSuccess(DepositCloseInfo response) {
                        getBaseActivity().getProgress().setVisible(false);
                        // Kept for the later rate lookup and the close request.
                        amount = response.getAmount();
                        List items = new ArrayList<>();
                        items.add(new TextItem(getString(R.string.deposit_online_close_info)));
                        // Builds "<formatted amount> <currency>", using the deposit currency both
                        // to format the number and as the suffix.
                        String price = String.format(
                                "%s %s",
                                AmountFormatter.formatAmount(response.getAmount(), getArguments().getString("deposit_iso_desc_extra")),
                                getArguments().getString("deposit_iso_desc_extra")
                        );
                        items.add(new TwoLineItem(getString(R.string.deposit_online_close_amount_label), price, false));
                        // A new adapter replaces the list with exactly two items: the info text
                        // and the amount row.
                        recyclerView.setAdapter(new CurrencyCashAdapter(getActivity(), items));
                    }
                },
                getArguments().getString("contract_id_extra"),
                true
        );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deposit_online_prepare_close, container, false);
    }

    @OnClick(R.id.fdopc_close_deposit)
    public void closeDepositClick() {
        // The null check runs first, so the currency comparison is only reached once a card has
        // set both fields in the same listener call.
        if (selectedAccountId == null) {
            new ErrorDialog(getActivity(), getString(R.string.products_empty_cards)).show();
        } else if (targetCurrency.equals(sourceCurrency)) {
            closeDeposit();
        } else {
            getBaseActivity().getProgress().setVisible(true);
            // Currency names are turned into numeric ISO codes; Integer.parseInt throws
            // NumberFormatException if the lookup does not give digits.
            CurrencyRateApi.loadRate(
                    getContext(),
                    Integer.parseInt(Iso.getCodeByName(sourceCurrency)),
                    Integer.parseInt(Iso.getCodeByName(targetCurrency)),
                    amount,
                    new ResultCallback<CurrencyRateBean>() {
                        @Override
                        public void onError(MBNetworkException exception) {
                            handleNetworkError(exception);
                            getBaseActivity().getProgress().setVisible(false);
                        }

                        @Override
                        public void onSuccess(CurrencyRateBean rate) {
                            // The currency names are copied into the rate bean before its getters
                            // are read for the message.
                            rate.setSourceCurrency(sourceCurrency);
                            rate.setTargetCurrency(targetCurrency);
                            // The message is the rates info text, then the amount in the deposit
                            // currency with the source amount and rate description, then the
                            // processing date.
                            String message = getString(R.string.deposit_online_close_rates_info)
                                    .concat(String.format(
                                            getString(R.string.deposit_online_close_rates_dialog_message,
                                                    String.format("%s %s", AmountFormatter.format(amount, 2, 2), targetCurrency),
                                                    rate.getAmountSource(),
                                                    rate.getRateDescription()
                                            )))
                                    .concat(String.format(
                                            getString(R.string.one_button_payment_dialog_message_date, rate.getProcessingDate())
                                    ));
                            // Only a product whose isStCash is true needs the extra state check,
                            // and it is looked up by the object id from the arguments; any other
                            // product goes straight to confirmation.
                            if (ProductRules.getProduct(getContext(), getArguments().getString("contract_object_id_extra")).isStCash()) {
                                DepositApi.checkStCashActive(
                                        getContext(),
                                        new ResultCallback<Boolean>() {
                                            @Override
                                            public void onError(MBNetworkException exception) {
                                                handleNetworkError(exception);
                                                getBaseActivity().getProgress().setVisible(false);
                                            }

                                            @Override
                                            public void onSuccess(Boolean allowed) {
                                                getBaseActivity().getProgress().setVisible(false);
                                                // Either way a confirm dialog appears: when the
                                                // check returns false, a notice replaces the rate
                                                // message, and confirming still closes the deposit.
                                                if (allowed) {
                                                    openConfirmDialog(message);
                                                } else {
                                                    openConfirmDialog(getString(R.string.deposit_online_st_cash_inactive_close_info));
                                                }
                                            }
                                        }
                                );
                            } else {
                                openConfirmDialog(message);
                            }
                        }
                    },
                    true
            );
        }
    }

    public final void initToolbar() {
        getBaseActivity().setToolbarTitle(R.string.deposit_online_close_title, true);
    }

    /**
     * Must run before any card is chosen, because it sets targetCurrency and installs the listener
     * that fills sourceCurrency and selectedAccountId. With no active session the chooser gets no
     * cards and selectedAccountId stays null.
     */
    public final void initViews() {
        targetCurrency = getArguments().getString("deposit_iso_desc_extra");
        UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
        if (session != null) {
            chooseCardView.setCards(session.getCards());
        }
        chooseCardView.setCardChooseListener(new ProductChoosePaymentView.CardChooseListener() {
            @Override
            public void onCardChosen(final MBProduct card) {
                sourceCurrency = card.getImageUrl();
                // A card in another currency starts the permission check; a matching card hides
                // any earlier error and brings back the list and button.
                if (!card.getImageUrl().equals(getArguments().getString("deposit_iso_desc_extra"))) {
                    checkClosePermission();
                } else {
                    setErrorVisible(false);
                }
                selectedAccountId = card.getSubtitle();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * First step of the permission flow: a false result hides the error and leaves closing open,
     * and only a true result loads the detailed rules. A network error leaves the current
     * visibility unchanged.
     */
    public final void checkClosePermission() {
        PermissionApi.checkEnabled(
                getActivity(),
                new ResultCallback<Boolean>() {
                    @Override
                    public void onError(MBNetworkException e) {
                        handleNetworkError(e);
                    }

                    @Override
                    public void onSuccess(Boolean allowed) {
                        if (allowed) {
                            loadClosePermissions();
                        } else {
                            setErrorVisible(false);
                        }
                    }
                }
        );
    }

    /**
     * Scans every rule with code EDEPOSIT_CLOSE and sets the error text to each one's message in
     * turn, so with several such rules the last one's text remains. Example: target BYN, source
     * USD and one matching entry whose isEnabled is true give allowed = false, which hides the
     * error; with no matching entry allowed stays true and the error is shown.
     */
    public final void loadClosePermissions() {
        PermissionApi.loadPermissions(
                getActivity(),
                new ResultCallback<List<PermissionBean>>() {
                    @Override
                    public void onError(MBNetworkException e) {
                        handleNetworkError(e);
                    }

                    @Override
                    public void onSuccess(List<PermissionBean> response) {
                        // The error stays shown unless an enabled rule matches the chosen currency pair.
                        boolean allowed = true;
                        for (PermissionBean permission : response) {
                            if (permission.getCode().equals("EDEPOSIT_CLOSE")) {
                                for (PermissionListBean currency : permission.getCurrencies()) {
                                    if (targetCurrency.equals(currency.getTargetCurrency()) && sourceCurrency.equals(currency.getSourceCurrency())) {
                                        allowed &= !currency.isEnabled();
                                    }
                                }
                                setErrorText(permission.getMessage());
                            }
                        }
                        setErrorVisible(allowed);
                    }
                }
        );
    }

    public final void setErrorText(String message) {
        error.setText(message);
    }

    /**
     * The flag means show the error: true shows the error text and hides the list and the close
     * button, and false does the reverse, so the button can't be pressed while the message is up.
     */
    public final void setErrorVisible(boolean allowed) {
        error.setVisibility(allowed ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(allowed ? View.GONE : View.VISIBLE);
        btnError.setVisibility(allowed ? View.GONE : View.VISIBLE);
    }

    /**
     * Confirming runs closeDeposit; the string arguments give the yes and no labels and the dialog
     * title.
     */
    public final void openConfirmDialog(String message) {
        new ConfirmDialog(
                getContext(),
                message,
                new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        closeDeposit();
                    }
                },
                getString(R.string.autopayments_confirm_yes),
                null,
                getString(R.string.autopayments_confirm_no),
                getString(R.string.deposit_online_close_title)
        ).show();
    }

    /**
     * Sends the chosen account, contract id, stored amount, contract number and object id. On
     * failure the result screen shows the error message; on success the chosen account is removed
     * from the product cache and the whole cache is cleared before the result screen shows the
     * success or delayed text.
     */
    public final void closeDeposit() {
        getBaseActivity().getProgress().setVisible(true);
        DepositApi.closeDeposit(
                getActivity(),
                new ResultCallback<DepositCloseResult>() {
                    @Override
                    public void onError(MBNetworkException e) {
                        getBaseActivity().getProgress().setVisible(false);
                        FragmentNavigator.replace(
                                getFragmentManager(),
                                R.id.amaz_content_frame,
                                DepositCloseFragment.newInstance(true, e.getMessage(), null)
                        );
                    }

                    @Override
                    public void onSuccess(DepositCloseResult response) {
                        getBaseActivity().getProgress().setVisible(false);
                        ProductCacheUtils.removeProduct(getActivity(), selectedAccountId);
                        ProductCacheUtils.clearCache(getActivity());
                        FragmentNavigator.replace(
                                getFragmentManager(),
                                R.id.amaz_content_frame,
                                DepositCloseFragment.newInstance(
                                        false,
                                        null,
                                        response.isDelayed() ? getString(R.string.deposit_online_close_delayed) : getString(R.string.deposit_online_close_success)
                                )
                        );
                    }
                },
                selectedAccountId,
                getArguments().getString("contract_id_extra"),
                amount,
                getArguments().getString("contract_number_extra"),
                getArguments().getString("contract_object_id_extra")
        );
    }

}
