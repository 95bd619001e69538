/*
 * Shows a detail screen for one bank product (card credit, deposit or credit contract) as a list
 * of two-line rows in a RecyclerView. The factory stores the product id and a type code in the
 * arguments bundle. onActivityCreated sets the toolbar title, resolves the local product object,
 * and then either reattaches an adapter kept from an earlier pass or starts the one network load
 * chosen by the type code. Each loader shows progress while it runs. On success it builds rows
 * from the loaded info plus fields of the locally resolved product, then installs a new adapter.
 * On error it passes the exception to the activity and leaves the screen once the user confirms.
 */
package by.st.priormobile.fragments.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;
import by.st.priormobile.beans.MBProduct;
import by.st.priormobile.items.common.TwoLineCopyItem;
import by.st.priormobile.items.common.TwoLineItem;

import app.auth.BaseFragment;
import app.auth.GeoObjectsListener;
import app.auth.CardLoader;
import app.auth.AmountFormatter;
import app.auth.ResultCallback;
import app.auth.CardCreditInfo;
import app.auth.CreditContractInfo;
import app.auth.DepositContractInfo;
import app.auth.CardRules;
import app.auth.CurrencyCashAdapter;
import app.auth.ProductRules;
import app.auth.ConfirmCallback;

import java.util.ArrayList;
import java.util.List;

import selmenix.MBankCard;
import selmenix.MBankContract;

public class ProductInfoFragment extends BaseFragment implements GeoObjectsListener {

    public static final String TAG = ProductInfoFragment.class.getSimpleName();

    /**
     * Argument keys. newInstance writes both values and every later step reads them back from
     * getArguments(), so the two sides must use the same keys.
     */
    private static final String TB_PRODUCT_ID = "bProductId";
    private static final String TB_PRODUCT_TYPE = "bProductType";

    @BindView(R.id.fci_recycler_view)
    public RecyclerView recyclerView;

    /**
     * Besides holding the rows, a non-null adapter tells onActivityCreated that data is already
     * loaded for this fragment instance, so a recreated view only reattaches it instead of
     * requesting again.
     */
    public CurrencyCashAdapter adapter;
    /**
     * Reassigned in every onActivityCreated before any load starts. The success callbacks read it
     * and cast it to MBankCard or MBankContract depending on which loader ran.
     */
    public MBProduct product;

    /**
     * Values go through the arguments bundle rather than fields, because Android keeps a
     * fragment's arguments when it recreates the fragment, so id and type are still there after a
     * restore.
     */
    public static ProductInfoFragment newInstance(String productId, int productType) {
        ProductInfoFragment fragment = new ProductInfoFragment();
        Bundle args = new Bundle();
        args.putString(TB_PRODUCT_ID, productId);
        args.putInt(TB_PRODUCT_TYPE, productType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Type 1 is resolved through CardRules. Every other code, including 2, 3 and any unknown code,
     * goes through ProductRules.
     */
    public final MBProduct loadProduct() {
        String productId = getArguments().getString(TB_PRODUCT_ID);
        int productType = getArguments().getInt(TB_PRODUCT_TYPE);
        // The type codes used here (1 card, 2 deposit, 3 contract) must stay in step with the
        // switch in onActivityCreated and with updateTitle.
        if (productType == 1) {
            return CardRules.getCard(getActivity(), productId);
        }
        return ProductRules.getProduct(getActivity(), productId);
    }

    /**
     * Fetches card credit terms for the stored id. Progress is turned on before the request and
     * turned off in both callbacks. A null result adds no rows and no adapter, so the next
     * onActivityCreated for this instance requests again.
     */
    public final void loadCreditProduct() {
        showProgress(true);
        String productId = getArguments().getString(TB_PRODUCT_ID);
        CardLoader.loadCardCredit(getContext(), productId, new ResultCallback<CardCreditInfo>() {
            @Override
            public void onError(MBNetworkException exception) {
                showProgress(false);
                // Without data the screen has nothing to show, so confirming the error dialog
                // presses back to leave it.
                getBaseActivity().handleError(exception, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        getActivity().onBackPressed();
                    }
                });
            }

            @Override
            public void onSuccess(CardCreditInfo credit) {
                showProgress(false);
                if (credit != null) {
                    List items = new ArrayList<>();
                    // A null or empty value skips this row. Type 1 is a card, loaded through
                    // CardRules.
                    String replenishmentNumber = ((MBankCard) product).getContractNumberReplenishment();
                    if (replenishmentNumber != null && !replenishmentNumber.isEmpty()) {
                        items.add(new TwoLineCopyItem(getString(R.string.state_product_contract_number_replenishment_card), replenishmentNumber));
                    }
                    items.add(new TwoLineItem(getString(R.string.state_card_credit_name), credit.getName()));
                    // Every money row here formats the amount for the credit's currency and then
                    // appends a space and the currency code. For example, with currency "USD" the
                    // value is the formatted amount followed by " USD". The contract and deposit
                    // rows append no code.
                    items.add(new TwoLineItem(getString(R.string.state_card_credit_percents), AmountFormatter.formatAmount(credit.getPercents(), credit.getCurrency()) + " " + credit.getCurrency()));
                    items.add(new TwoLineItem(getString(R.string.state_card_credit_ovd), AmountFormatter.formatAmount(credit.getOverdraft(), credit.getCurrency()) + " " + credit.getCurrency()));
                    items.add(new TwoLineItem(getString(R.string.state_card_credit_debt), AmountFormatter.formatAmount(credit.getDebt(), credit.getCurrency()) + " " + credit.getCurrency()));
                    items.add(new TwoLineItem(getString(R.string.state_card_credit_month_fee), AmountFormatter.formatAmount(credit.getMonthFee(), credit.getCurrency()) + " " + credit.getCurrency()));
                    items.add(new TwoLineItem(getString(R.string.state_card_credit_insurance), AmountFormatter.formatAmount(credit.getInsurance(), credit.getCurrency()) + " " + credit.getCurrency()));
                    items.add(new TwoLineItem(getString(R.string.state_card_credit_unblock_fee), AmountFormatter.formatAmount(credit.getUnblockFee(), credit.getCurrency()) + " " + credit.getCurrency()));
                    items.add(new TwoLineItem(getString(R.string.state_card_credit_penny), AmountFormatter.formatAmount(credit.getPenalty(), credit.getCurrency()) + " " + credit.getCurrency()));
                    items.add(new TwoLineItem(getString(R.string.state_card_credit_due_month), AmountFormatter.formatAmount(credit.getDueMonth(), credit.getCurrency()) + " " + credit.getCurrency()));
                    items.add(new TwoLineItem(getString(R.string.state_card_credit_total_month), AmountFormatter.formatAmount(credit.getTotalMonth(), credit.getCurrency()) + " " + credit.getCurrency()));
                    // A new adapter replaces any earlier one. Storing it in the field is what
                    // makes onActivityCreated skip the reload next time.
                    adapter = new CurrencyCashAdapter(getContext(), items);
                    recyclerView.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * Same request, progress and error flow as the card credit load, but for a credit contract.
     * The product is cast to MBankContract only when its description is null or empty.
     */
    public final void loadContractProduct() {
        showProgress(true);
        String productId = getArguments().getString(TB_PRODUCT_ID);
        CardLoader.loadCreditContract(getContext(), productId, new ResultCallback<CreditContractInfo>() {
            @Override
            public void onError(MBNetworkException exception) {
                showProgress(false);
                getBaseActivity().handleError(exception, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        getActivity().onBackPressed();
                    }
                });
            }

            @Override
            public void onSuccess(CreditContractInfo contract) {
                showProgress(false);
                if (contract != null) {
                    List items = new ArrayList<>();
                    // Redemption row choice: the product description when it is non-empty.
                    // Otherwise, for a restricted contract, the planned redemption number from the
                    // loaded info. Otherwise no redemption row is added.
                    if (product.getDescription() != null && !product.getDescription().isEmpty()) {
                        items.add(new TwoLineCopyItem(getString(R.string.state_product_contract_number_redemption), product.getDescription()));
                    } else if (((MBankContract) product).isRestricted()) {
                        items.add(new TwoLineCopyItem(getString(R.string.state_product_contract_number_redemption_planned), contract.getPlannedRedemptionNumber()));
                    }
                    items.add(new TwoLineItem(getString(R.string.state_product_contract), contract.getContractName()));
                    // A non-empty credit line status takes the place of the plain contract state
                    // row, so exactly one of the two is shown.
                    String creditLineStatus = contract.getCreditLineStatus();
                    if (creditLineStatus != null && !creditLineStatus.isEmpty()) {
                        items.add(new TwoLineItem(getString(R.string.state_product_contract_credit_line_status_title), creditLineStatus));
                    } else {
                        items.add(new TwoLineItem(getString(R.string.state_product_contract_state), contract.getState()));
                    }
                    items.add(new TwoLineItem(getString(R.string.state_product_contract_currency), contract.getCurrency()));
                    items.add(new TwoLineItem(getString(R.string.state_credit_contract_amount), AmountFormatter.formatAmount(contract.getContractAmount(), contract.getCurrency())));
                    // Optional refill rows. The date row needs a non-null date, and the amount row
                    // needs an amount strictly above zero, so 0 or a negative value hides it.
                    if (contract.getRefillDate() != null)
                        items.add(new TwoLineItem(getString(R.string.state_product_contract_date_refill), contract.getRefillDate()));
                    if (contract.getRefillAmount() > 0)
                        items.add(new TwoLineItem(getString(R.string.state_product_contract_amount_refill), AmountFormatter.formatAmount(contract.getRefillAmount(), contract.getCurrency())));

                    items.add(new TwoLineItem(getString(R.string.state_credit_debt_urgent), AmountFormatter.formatAmount(contract.getUrgentDebt(), contract.getCurrency())));
                    // Urgent, prolonged and overdue percents use formatNumber with arguments 10, 0
                    // and then get "%" appended. The overdue rate further down uses 2, 2 and no
                    // percent sign.
                    items.add(new TwoLineItem(getString(R.string.state_credit_percent_urgent), AmountFormatter.formatNumber(contract.getUrgentPercent(), 10, 0) + "%"));
                    items.add(new TwoLineItem(getString(R.string.state_credit_date_urgent), contract.getUrgentDate()));

                    items.add(new TwoLineItem(getString(R.string.state_credit_debt_prolonged), AmountFormatter.formatAmount(contract.getProlongedDebt(), contract.getCurrency())));
                    items.add(new TwoLineItem(getString(R.string.state_credit_percent_prolonged), AmountFormatter.formatNumber(contract.getProlongedPercent(), 10, 0) + "%"));
                    // The prolonged date row appears only when getTime() is positive, so a value
                    // of 0 or below hides it. The urgent and overdue date rows have no such check
                    // and are always added.
                    if (contract.getProlongedDate().getTime() > 0)
                        items.add(new TwoLineItem(getString(R.string.state_credit_date_prolonged), contract.getProlongedDateString()));

                    items.add(new TwoLineItem(getString(R.string.state_credit_debt_overdue), AmountFormatter.formatAmount(contract.getOverdueDebt(), contract.getCurrency())));
                    items.add(new TwoLineItem(getString(R.string.state_credit_percent_overdue), AmountFormatter.formatNumber(contract.getOverduePercent(), 10, 0) + "%"));
                    items.add(new TwoLineItem(getString(R.string.state_credit_date_overdue), contract.getOverdueDate()));
                    items.add(new TwoLineItem(getString(R.string.state_credit_overdue_percent), AmountFormatter.formatNumber(contract.getOverdueRate(), 2, 2)));
                    items.add(new TwoLineItem(getString(R.string.state_credit_overdue_commission), AmountFormatter.formatAmount(contract.getOverdueCommission(), contract.getCurrency())));

                    // The third argument is true only when the contract carries payment details.
                    // Every other contract row uses the two-argument constructor.
                    items.add(new TwoLineItem(getString(R.string.state_credit_sum_pay), AmountFormatter.formatAmount(contract.getPaymentSum(), contract.getCurrency()), contract.getPaymentDetails() != null));

                    adapter = new CurrencyCashAdapter(getContext(), items);
                    recyclerView.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * Deposit version of the same flow. Here the product is always cast to MBankContract, so
     * whatever resolves for type 2 must be a contract.
     */
    public final void loadDepositProduct() {
        showProgress(true);
        String productId = getArguments().getString(TB_PRODUCT_ID);
        CardLoader.loadDepositContract(getContext(), productId, new ResultCallback<DepositContractInfo>() {
            @Override
            public void onError(MBNetworkException exception) {
                showProgress(false);
                getBaseActivity().handleError(exception, new ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        getActivity().onBackPressed();
                    }
                });
            }

            @Override
            public void onSuccess(DepositContractInfo deposit) {
                showProgress(false);
                if (deposit != null) {
                    List items = new ArrayList<>();
                    items.add(new TwoLineItem(getString(R.string.state_product_contract), deposit.getContractName()));
                    MBankContract mBankContract = (MBankContract) product;
                    // The replenishment number is not shown for products with these codes
                    if (mBankContract.getReplenishmentNumber() != null && !mBankContract.getReplenishmentNumber().isEmpty() && mBankContract.getProductCode() != 855 && mBankContract.getProductCode() != 655 && mBankContract.getProductCode() != 500) {
                        items.add(new TwoLineCopyItem(getString(R.string.state_product_contract_number_replenishment), mBankContract.getReplenishmentNumber()));
                    }
                    // This row's value comes from the product's article. The row after it takes
                    // both title and value from string resources, so it is the same for every
                    // deposit.
                    items.add(new TwoLineCopyItem(getString(R.string.state_product_contract_iban), product.getArticle()));
                    items.add(new TwoLineCopyItem(getString(R.string.state_product_contract_bik_title), getString(R.string.state_product_contract_bik_value)));
                    items.add(new TwoLineItem(getString(R.string.state_product_contract_state), deposit.getState()));
                    items.add(new TwoLineItem(getString(R.string.state_product_contract_currency), deposit.getCurrency()));
                    items.add(new TwoLineItem(getString(R.string.state_deposit_contract_amount), AmountFormatter.formatAmount(deposit.getContractAmount(), deposit.getCurrency())));
                    items.add(new TwoLineItem(getString(R.string.state_deposit_percent_paid_amount), AmountFormatter.formatAmount(deposit.getPaidPercentAmount(), deposit.getCurrency())));
                    items.add(new TwoLineItem(getString(R.string.state_deposit_percent_paid_rest), AmountFormatter.formatAmount(deposit.getPaidPercentRest(), deposit.getCurrency())));
                    // The deposit's current percent is formatted with arguments 2, 0, unlike the
                    // 10, 0 used for the credit contract percents.
                    items.add(new TwoLineItem(getString(R.string.state_deposit_percent_current), AmountFormatter.formatNumber(deposit.getCurrentPercent(), 2, 0) + "%"));
                    items.add(new TwoLineItem(getString(R.string.state_deposit_date_open), deposit.getOpenDate()));
                    items.add(new TwoLineItem(getString(R.string.state_deposit_date_reopen), deposit.getReopenDate()));
                    // The close date is the only deposit row built with the three-argument
                    // constructor, passing false.
                    items.add(new TwoLineItem(getString(R.string.state_deposit_date_close), deposit.getCloseDate(), false));

                    adapter = new CurrencyCashAdapter(getContext(), items);
                    recyclerView.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * Type 1 gets the card credit header, and every other code gets the generic product title.
     * Only type 1 is singled out, matching the split in loadProduct.
     */
    public final void updateTitle() {
        int productType = getArguments().getInt(TB_PRODUCT_TYPE);
        int title = R.string.state_product;
        if (productType == 1) {
            title = R.string.state_card_credit_header;
        }
        getBaseActivity().setToolbarTitle(title, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title is set before any load starts, so it is already visible while progress is
        // showing.
        updateTitle();

        // A recreated view brings a new RecyclerView, so the layout manager must be attached again
        // on every pass.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Must come before the loaders start, because their success callbacks read product.
        product = loadProduct();

        // A null adapter means no load has succeeded yet in this instance, either on first
        // creation or after an earlier null or failed result.
        if (adapter == null) {
            int productType = getArguments().getInt(TB_PRODUCT_TYPE);
            // A type code other than 1, 2 or 3 starts no load. It shows no progress and leaves the
            // list empty.
            switch (productType) {
                case 1:
                    loadCreditProduct();
                    break;
                case 2:
                    loadDepositProduct();
                    break;
                case 3:
                    loadContractProduct();
            }
        } else {
            // Attaches the retained adapter to the newly bound RecyclerView, so no second network
            // request is made.
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_contract_info, container, false);
    }

    @Override
    public void showProgress(boolean needShow) {
        // Every loader toggles progress through this override, which forwards to the base
        // fragment's progress indicator.
        setProgressVisible(needShow);
    }
}
