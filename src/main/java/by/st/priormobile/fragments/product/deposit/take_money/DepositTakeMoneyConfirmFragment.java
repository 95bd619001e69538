/*
 * Shows a confirmation list for moving money between a card and a deposit contract, and then sends
 * the request. The card id, contract id and amount come in through the argument bundle. Both the
 * card and the contract are looked up once, when the activity is created, and the rows are built
 * from them plus an optional currency rate. The finish button calls the deposit API. Its callback
 * refreshes the product caches and replaces this screen with a result screen for either success or
 * failure.
 */
package by.st.priormobile.fragments.product.deposit.take_money;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.beans.Iso;
import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;
import by.st.priormobile.beans.payment.CurrencyRateBean;
import by.st.priormobile.items.common.TextItem;
import by.st.priormobile.items.common.TwoLineItem;

import app.auth.BaseFragment;
import app.auth.ListItem;
import app.auth.ProductCacheUtils;
import app.auth.FragmentNavigator;
import app.auth.AmountFormatter;
import app.auth.ResultCallback;
import app.auth.DepositCloseResult;
import app.auth.CardLookup;
import app.auth.CurrencyCashAdapter;
import app.auth.ProductRules;
import app.auth.DepositApi;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;
import selmenix.MBankContract;

public class DepositTakeMoneyConfirmFragment extends BaseFragment {
    @BindView(R.id.fdtmc_recycler)
    RecyclerView recyclerView;
    @BindView(R.id.fdtmc_take_money_finish)
    Button finishAddMoneyBtn;

    /**
     * Set in setupContent and read by the click handler and the success callback; it stays null
     * when the lookup fails.
     */
    private MBankContract contract;
    /**
     * Only set through setCurrencyRate, and read once while the rows are built.
     */
    private CurrencyRateBean currencyRate;

    /**
     * The amount is stored as a double and read back with getDouble for both the amount row and
     * the request.
     */
    public static DepositTakeMoneyConfirmFragment newInstance(final String cardId,
                                                              final String depositContractId,
                                                              final double amount) {
        Bundle args = new Bundle();
        args.putString("card_id", cardId);
        args.putString("contract_id", depositContractId);
        args.putDouble("amount", amount);

        DepositTakeMoneyConfirmFragment fragment = new DepositTakeMoneyConfirmFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupTitle();
        setupContent();
    }

    private void setupTitle() {
        getBaseActivity().setTitle(R.string.deposit_online_take_money_title, true);
    }

    /**
     * When the contract is not found the list stays empty, although the finish button is still
     * bound. Clicking it then does nothing.
     */
    private void setupContent() {
        // Rows are built only once, here. A later change to the arguments or the currency rate
        // does not refresh the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));

        final MBankCard card = CardLookup.findCard(getSafeContext(), getArguments().getString("card_id"));
        this.contract = ProductRules.findContract(getSafeContext(), getArguments().getString("contract_id"));

        if (this.contract != null) {

            final List<ListItem> items = new ArrayList<>();

            // The header text is formatted with the finish button's own label, so the header stays
            // in step with that button's text.
            items.add(new TextItem(String.format(getString(R.string.deposit_online_add_money_confirm_header), finishAddMoneyBtn.getText())));

            items.add(new TwoLineItem(
                    getString(R.string.deposit_online_add_money_confirm_card),
                    card.getName())
            );

            // The card amount row formats getPrice together with the card's getImageUrl value, and
            // appends that same value after a space.
            items.add(new TwoLineItem(
                    getString(R.string.deposit_online_add_money_confirm_card_amount),
                    String.format("%s %s",
                        AmountFormatter.format(card.getPrice(), card.getImageUrl()),
                        card.getImageUrl()
                    )
                    )
            );

            items.add(new TwoLineItem(
                    getString(R.string.deposit_online_add_money_confirm_contract),
                    contract.getDisplayName()
            ));

            // For example, with contract currency USD this row reads as the formatted amount, then
            // a space, then USD.
            items.add(new TwoLineItem(
                    getString(R.string.deposit_online_add_money_confirm_amount),
                    String.format("%s %s",
                            AmountFormatter.format(getArguments().getDouble("amount"), contract.getCurrency()),
                            contract.getCurrency()
                    )
            )
            );

            // With no rate set, no conversion rows are added. An inactive rate adds one info line
            // from the bean's string resource. An active rate adds three rows (converted amount,
            // rate, date) and then an info line.
            if (currencyRate != null) {

                if (!currencyRate.isStCashActive()) {
                    items.add(new TextItem(
                            getString(currencyRate.getStCashInactiveInfo())
                    ));
                } else {
                    items.add(new TwoLineItem(
                            getString(R.string.payments_item_amount_converted_to_card),
                            currencyRate.getAmountSource()
                    ));

                    items.add(new TwoLineItem(
                            getString(R.string.payments_item_rate),
                            currencyRate.getRateDescription()
                    ));

                    items.add(new TwoLineItem(
                            getString(R.string.payments_item_date),
                            currencyRate.getProcessingDate()
                    ));

                    items.add(new TextItem(
                            getString(R.string.deposit_online_take_money_rates_info)
                    ));
                }
            }

            recyclerView.setAdapter(new CurrencyCashAdapter(getSafeContext(), items));
        }
    }

    /**
     * Has an effect only if called before onActivityCreated, because the rows are built once
     * there.
     */
    public void setCurrencyRate(CurrencyRateBean currencyRate) {
        this.currencyRate = currencyRate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deposit_take_money_confirm, container, false);
    }

    /**
     * The spinner is turned on before the request, and both callback paths turn it off.
     */
    @OnClick(R.id.fdtmc_take_money_finish)
    public void finishAddMoneyToDepositClick() {
        if (contract == null) {
            return;
        }
        getBaseActivity().getProgress().setLoading(true);

        // The currency is sent as the numeric ISO code resolved from the contract's currency name
        // or code, and the contract's comment is passed as the deposit identifier argument.
        DepositApi.addMoneyToDeposit(
                getSafeContext(),
                takeMoneyCallback,
                getArguments().getString("card_id"),
                contract.getComment(),
                getArguments().getDouble("amount"),
                Iso.getIsoByNameOrCode(contract.getCurrency()).getCode()
        );
    }


    /**
     * Created as an instance field along with the fragment. Its callbacks reach the activity and
     * arguments only when the response arrives.
     */
    ResultCallback<DepositCloseResult> takeMoneyCallback = new ResultCallback<DepositCloseResult>() {
        @Override
        public void onError(MBNetworkException e) {
            getBaseActivity().getProgress().setLoading(false);

            // The first argument to the result screen is true on this path and false on success.
            // Here it carries the exception message and no success text.
            FragmentNavigator.showFragment(
                    getAppFragmentManager(),
                    R.id.amaz_content_frame,
                    DepositTakeMoneyResultFragment.newInstance(true,
                            e.getMessage(),
                            null));
        }

        @Override
        public void onSuccess(DepositCloseResult result) {
            getBaseActivity().getProgress().setLoading(false);

            // Updates the cache for this card and contract first, then clears the product cache.
            ProductCacheUtils.updateCache(
                    getSafeContext(),
                    getArguments().getString("card_id"),
                    contract.getFullNumber()
            );

            ProductCacheUtils.clearCache(getSafeContext());

            FragmentNavigator.showFragment(
                    getAppFragmentManager(),
                    R.id.amaz_content_frame,
                    DepositTakeMoneyResultFragment.newInstance(false,
                            null,
                            result.isDelayed() ? getString(R.string.deposit_online_take_money_delayed)
                            : getString(R.string.deposit_online_take_money_success))

            );
        }
    };
}
