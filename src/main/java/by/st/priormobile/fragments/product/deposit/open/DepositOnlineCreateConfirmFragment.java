/*
 * Shows the terms of a deposit about to be opened and sends the request to open it. newInstance
 * stores the chosen type, currency, amount, period, rate and source account in the arguments.
 * onActivityCreated copies them into fields, which populateFields, the confirm click and the offer
 * click then read. The confirm click shows the loader and calls DepositApi.createDeposit; callback
 * hides the loader and moves to DepositCreateDoneFragment. An optional currency rate bean, given
 * through setRateBean, fills the conversion block.
 */
package by.st.priormobile.fragments.product.deposit.open;

import org.parceler.Parcels;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;
import by.st.priormobile.beans.deposit.DepositOnlineCurrencyBean;
import by.st.priormobile.beans.deposit.DepositOnlineTypeBean;
import by.st.priormobile.beans.payment.CurrencyRateBean;

import app.auth.AmountFormatter;
import app.auth.BaseActivity2;
import app.auth.BaseFragment;
import app.auth.DepositApi;
import common.DepositCreateResponse;
import app.auth.FragmentNavigator;
import app.auth.ProductCacheUtils;
import app.auth.ResultCallback;

public class DepositOnlineCreateConfirmFragment extends BaseFragment {

    public static final String TAG = DepositOnlineCreateConfirmFragment.class.getName();

    @BindView(R.id.fdcc_deposit_subheader)
    public TextView depositHeader;
    @BindView(R.id.fdcc_amount)
    public TextView amountText;
    @BindView(R.id.fdcc_currency_rates_container)
    public View ratesContainer;
    @BindView(R.id.fdcc_currency_rates_container_info)
    public View ratesContainerInfo;
    @BindView(R.id.fdcc_amount_converted)
    public TextView amountConverted;
    @BindView(R.id.fdcc_rate)
    public TextView rate;
    @BindView(R.id.fdcc_date)
    public TextView date;
    @BindView(R.id.fdcc_open_info)
    public TextView openInfo;
    @BindView(R.id.fdcc_deposit_type)
    public TextView depositType;
    @BindView(R.id.fdcc_percent)
    public TextView percentText;
    @BindView(R.id.fdcc_period)
    public TextView periodText;
    @BindView(R.id.fdcc_min_amount)
    public TextView minAmountText;
    @BindView(R.id.fdcc_confirm_deposit)
    public Button depositCreateBtn;

    /**
     * Both paths hide the loader that onDepositConfirmClick turned on, then put
     * DepositCreateDoneFragment into the content frame. The error path passes the exception
     * message, no contract number and no delay.
     */
    public ResultCallback<DepositCreateResponse> callback = new ResultCallback<DepositCreateResponse>() {
        @Override
        public void onError(MBNetworkException e) {
            getErrorController(DepositOnlineCreateConfirmFragment.this).getLoader().setVisible(false);
            FragmentNavigator.replaceFragment(DepositOnlineCreateConfirmFragment.this.getFragmentManager(), R.id.amaz_content_frame, DepositCreateDoneFragment.newInstance(true, e.getMessage(), null, false));
        }

        @Override
        public void onSuccess(DepositCreateResponse response) {
            getSuccessController(DepositOnlineCreateConfirmFragment.this).getLoader().setVisible(false);
            // Refreshes the cached data of the source account stored as card_id, then clears the
            // product cache.
            ProductCacheUtils.updateCard(DepositOnlineCreateConfirmFragment.this.getActivity(), DepositOnlineCreateConfirmFragment.this.getArguments().getString("card_id"));
            ProductCacheUtils.clearProductCache(DepositOnlineCreateConfirmFragment.this.getActivity());
            // Success uses the detailed factory with bIsSimpleResult true, which selects the
            // check-mark icon. If isDelay is true, the result screen shows the delay message
            // instead of the contract number.
            FragmentNavigator.replaceFragment(DepositOnlineCreateConfirmFragment.this.getFragmentManager(), R.id.amaz_content_frame, DepositCreateDoneFragment.newInstanceDetailed(false, null, response.getContractNum(), response.isDelay(), true));
        }
    };

    /**
     * Both controller getters return the same base activity; they differ only in which callback
     * uses them.
     */
    public static BaseActivity2 getSuccessController(DepositOnlineCreateConfirmFragment fragment) {
        return fragment.getBaseActivity();
    }

    public static BaseActivity2 getErrorController(DepositOnlineCreateConfirmFragment fragment) {
        return fragment.getBaseActivity();
    }

    /**
     * The beans are wrapped with ParcelUtils to fit in the Bundle and unwrapped in
     * onActivityCreated. accountId is stored as card_id and later passed to createDeposit.
     */
    public static DepositOnlineCreateConfirmFragment newInstance(DepositOnlineTypeBean depositTypeBean, double percent, double amount, int period, DepositOnlineCurrencyBean currencyBean, String accountId) {
        Bundle args = new Bundle();
        args.putParcelable("deposit_type", Parcels.wrap(depositTypeBean));
        args.putDouble("percent", percent);
        args.putDouble("amount", amount);
        args.putInt("period", period);
        args.putParcelable("currency", Parcels.wrap(currencyBean));
        args.putString("card_id", accountId);
        DepositOnlineCreateConfirmFragment fragment = new DepositOnlineCreateConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public final void showConfirmTitle() {
        getBaseActivity().setTitle(R.string.deposit_online_confirm_title, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_deposit_create_confirm, container, false);
    }

    // Reads the deposit parameters from the arguments and shows them once the views are bound.
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Parcels.unwrap restores the beans wrapped in newInstance. These fields must be set
        // before populateFields or either click handler reads them.
        this.typeBean = Parcels.unwrap(getArguments().getParcelable("deposit_type"));
        this.percent = getArguments().getDouble("percent");
        this.amount = getArguments().getDouble("amount");
        this.period = getArguments().getInt("period");
        this.currencyBean = Parcels.unwrap(getArguments().getParcelable("currency"));
        showConfirmTitle();
        populateFields();
    }

    public final void populateFields() {
        // The subheader uses the confirm button's label as its format argument.
        depositHeader.setText(String.format(getString(R.string.deposit_online_create_subheader_format), depositCreateBtn.getText()));
        // Each amount is shown as the formatted number followed by the currency description, and
        // that description is also passed to the formatter.
        amountText.setText(String.format("%s %s", AmountFormatter.formatAmount(amount, currencyBean.getIso().getDescription()), currencyBean.getIso().getDescription()));
        depositType.setText(typeBean.getName());
        // The %% in the format gives a literal percent sign after the text that formatDecimal
        // makes from percent with 2 as its second argument.
        percentText.setText(String.format("%s %%", AmountFormatter.formatDecimal(percent, 2)));
        periodText.setText(String.format(getString(R.string.deposit_online_period_format), String.valueOf(period)));
        minAmountText.setText(String.format("%s %s", AmountFormatter.formatAmount(currencyBean.getMinSum(), currencyBean.getIso().getDescription()), currencyBean.getIso().getDescription()));
        // rateBean comes only from setRateBean and is not kept in the arguments. It must therefore
        // be set before onActivityCreated, and it is null after the fragment is recreated. When it
        // is null, the rates container keeps its layout visibility.
        if (rateBean != null) {
            ratesContainer.setVisibility(View.VISIBLE);
            // When the cash flag is active, the rate, processing date and source amount are
            // filled. Otherwise the detail block is hidden and only the info text is shown, taken
            // from the string resource id the bean returns.
            if (rateBean.isStCashActive()) {
                rate.setText(rateBean.getRateDescription());
                date.setText(rateBean.getProcessingDate());
                amountConverted.setText(rateBean.getAmountSource());
            } else {
                ratesContainerInfo.setVisibility(View.GONE);
                openInfo.setText(getString(rateBean.getStCashInactiveInfo()));
            }
        }
    }

    @OnClick(R.id.fdcc_confirm_deposit)
    public void onDepositConfirmClick() {
        getBaseActivity().getLoader().setVisible(true);
        // The account id is read back from the arguments, not from a field. The currency's minimum
        // sum is sent along with the chosen amount, period and percent.
        DepositApi.createDeposit(getActivity(), callback, typeBean.getCode(), currencyBean.getIso().getCode(), amount, period, percent, currencyBean.getMinSum(), getArguments().getString("card_id"));
    }

    @OnClick(R.id.fdcc_offer)
    public void onOfferOpenClick() {
        // Adds the offer screen over this one under its TAG, so closing the offer pops back here.
        // The offer request gets the currency's minimum sum as its amount.
        FragmentNavigator.addFragment(getFragmentManager(), R.id.amaz_content_frame, DepositCreateOfferFragment.newInstance(currencyBean.getIso().getDescription(), period, percent, currencyBean.getMinSum(), typeBean.getCode()), DepositCreateOfferFragment.TAG);
    }

    /**
     * Filled from the arguments in onActivityCreated; until then they hold Java defaults, zero or
     * null.
     */
    public DepositOnlineTypeBean typeBean;
    public double percent;
    public double amount;
    public int period;
    public DepositOnlineCurrencyBean currencyBean;
    public CurrencyRateBean rateBean;

    public void setRateBean(CurrencyRateBean rateBean) {
        this.rateBean = rateBean;
    }
}
