/*
 * Lets the user edit the check history filter and hands the result back. newInstanceForFunding
 * copies a FilterCriteria into the arguments, and onActivityCreated unpacks them into fields
 * before building a list of filter rows seeded from those fields. Each row reports edits through
 * one of the implemented listener interfaces, which overwrite the matching field. The toolbar tick
 * checks the date span, the date order and the amounts, builds a HistoryFilter for the listener
 * set through setResultListener, and pops the back stack.
 */
package by.st.priormobile.fragments.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.mbank_utils.beans.Iso;
import by.st.priormobile.R;
import by.st.priormobile.items.history.filters.AmountFilterChooseItem;
import by.st.priormobile.items.history.filters.CardFilterItem;
import by.st.priormobile.items.history.filters.ChannelTypeFilterItem;
import by.st.priormobile.items.history.filters.CurrencyFilterItem;
import by.st.priormobile.items.history.filters.NewDateFilterItem;
import by.st.priormobile.items.history.filters.OperTypeFilterItem;
import by.st.priormobile.items.history.filters.PaymentAccountFilterItem;
import by.st.priormobile.items.history.filters.ServiceNameFilterItem;

import app.auth.BaseFragment;
import app.auth.CurrencyCashAdapter;
import app.auth.FilterCriteria;
import app.auth.HistoryFilter;
import app.auth.IconFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class FilterHistoryCheckFragment extends BaseFragment implements CardFilterItem.OnCardSelectedListener,
        OperTypeFilterItem.OperTypeListener,
        CurrencyFilterItem.OnCurrencyChangedListener,
        ServiceNameFilterItem.ServiceNameListener,
        PaymentAccountFilterItem.PaymentAccountListener,
        ChannelTypeFilterItem.OnChannelTypeChangedListener,
        NewDateFilterItem.DateRangeListener {

    public static final String TAG = FilterHistoryCheckFragment.class.getName();

    @BindView(R.id.fhf_recycle_view)
    public RecyclerView recyclerView;

    /**
     * The current selection is held here: filled from the arguments, then overwritten by the row
     * callbacks.
     */
    public String productId;
    public String currency;
    public Double minAmount;
    public Double maxAmount;
    public int channelType;
    public Date fromDate;
    public Date toDate;
    public int dateRangeType;
    public int operType;
    public FilterHistoryCheckFragment.FilterResultListener resultListener;
    public ArrayList<String> serviceNames;
    public String serviceName;
    public ArrayList<String> paymentAccounts;
    public String paymentAccount;
    /**
     * Kept so the tick handler reads the amounts as edited in the row rather than the initial
     * minAmount and maxAmount.
     */
    public AmountFilterChooseItem amountItem;
    /**
     * In funding mode the card and currency rows get false as their last argument, and the
     * currency row starts at BYN's description instead of the stored currency.
     */
    public boolean forFundingCard = false;
    /**
     * Set only by onCardSelected; if the user never picks cards, the HistoryFilter receives null
     * for both ids and titles.
     */
    public List<String> selectedCardIds;
    public List<String> selectedCardTitles;

    public static FilterHistoryCheckFragment newInstance(FilterCriteria filter) {
        // Same as the funding variant with funding mode off.
        return newInstanceForFunding(filter, false);
    }

    public static FilterHistoryCheckFragment newInstanceForFunding(FilterCriteria filter, boolean forFundingCard) {
        final Bundle args = new Bundle();
        args.putString("bKeyCurrentProductId", filter.getProductId());
        args.putString("bKeyCurrency", filter.getCurrency());
        args.putInt("bKeyDateRangeType", filter.getDateRangeType());
        args.putInt("bKeyOperType", filter.getOperType());
        args.putInt("bKeyChannel", filter.getChannel());
        args.putDouble("bKeyAmountFrom", filter.getAmountFrom());
        args.putDouble("bKeyAmountTo", filter.getAmountTo());
        // Dates travel as Serializable and are cast back to Date in onActivityCreated.
        args.putSerializable("bKeyDateFrom", filter.getDateFrom());
        args.putSerializable("bKeyDateTo", filter.getDateTo());
        args.putString("bKeyServiceName", filter.getServiceName());
        args.putStringArrayList("bKeyServiceNames", filter.getServiceNames());
        args.putString("bKeyPaymentAccount", filter.getPaymentAccount());
        args.putStringArrayList("bKeyPaymentAccounts", filter.getPaymentAccounts());
        // Every key written here must match the one read in onActivityCreated.
        args.putBoolean("isForFundingCard", forFundingCard);
        final FilterHistoryCheckFragment fragment = new FilterHistoryCheckFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onServiceNameChanged(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public void onAccountChanged(String account) {
        this.paymentAccount = account;
    }

    @Override
    public void onCardSelected(List<String> lastProductIds, List<String> lastTitles) {
        selectedCardIds = lastProductIds;
        selectedCardTitles = lastTitles;
    }

    @Override
    public void onOperTypeChanged(int operType) {
        this.operType = operType;
    }

    @Override
    public void onCurrencyChanged(String currencyCode) {
        currency = currencyCode;
    }

    @Override
    public void onChannelTypeChanged(final int channelType) {
        this.channelType = channelType;
    }

    @Override
    public void onDateRangeChanged(int dateRange, Date dateFrom, Date dateTo) {
        dateRangeType = dateRange;
        fromDate = dateFrom;
        toDate = dateTo;
    }

    /**
     * Moves endDate back three months and then one more day with Calendar, and accepts startDate
     * at or after that point. Calendar clamps the day when the earlier month is shorter: an end on
     * the 31st that lands in a 30-day month becomes the 30th before the extra day is removed.
     */
    public final boolean isDateRangeValid(final Date startDate, final Date endDate) {
        final Calendar minDate = Calendar.getInstance();
        minDate.setTime(startDate);
        final Calendar minDatePlusPossibleRange = Calendar.getInstance();
        minDatePlusPossibleRange.setTime(endDate);
        minDatePlusPossibleRange.add(Calendar.MONTH, -3);
        minDatePlusPossibleRange.add(Calendar.DAY_OF_MONTH, -1);
        // start must not lie more than three months and a day before the end
        return minDatePlusPossibleRange.compareTo(minDate) <= 0;
    }

    /**
     * Fixed set of range codes offered by the date row.
     */
    public final List<Integer> getDateRangeOptions() {
        return Arrays.asList(1, 2, 3, 4, 5, 7);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_filter, container, false);
    }

    public final void setupToolbar() {
        getBaseActivity().setToolbarTitle(R.string.checks_filter_title, true);
    }

    public final void setupList() {
        CardFilterItem.OnCardSelectedListener listener = (cardId, title) -> {
            //do nothing, stub
        };

        CurrencyFilterItem.OnCurrencyChangedListener currencyChangeListener = currency -> {
            //do nothing, stub
        };

        // The tick validates in order: a span within three months, a start not after the end, then
        // min at most max with max below 1E09. The first failure shows its message and keeps the
        // screen open. For example, min 500 with max 100 shows the amount message, and a max of
        // exactly 1E09 is also rejected.
        getBaseActivity().setToolbarAction(IconFactory.create(getBaseActivity(),
                R.drawable.ic_tick,
                v -> {
                    if (isDateRangeValid(fromDate, toDate)) {
                        if (fromDate.compareTo(toDate) <= 0) {
                            if (amountItem.getMinAmount() <= amountItem.getMaxAmount() && amountItem.getMaxAmount() < 1E09) {
                                // Without a listener the edited filter is discarded, but the
                                // screen still closes.
                                if (resultListener != null) {
                                    resultListener.onFilterChanged(new HistoryFilter(dateRangeType, selectedCardIds, selectedCardTitles, fromDate, toDate, operType, amountItem.getMinAmount(), amountItem.getMaxAmount(), currency, serviceName, serviceNames, paymentAccount, paymentAccounts, channelType));
                                }
                                getFragmentManager().popBackStack();
                            } else {
                                getBaseActivity().showMessage(R.string.checks_amount_start_end);
                            }
                        } else {
                            getBaseActivity().showMessage(R.string.checks_date_start_end);
                        }
                    } else {
                        // The span limit of 3 months is filled into the message text.
                        getBaseActivity().showMessageText(String.format(getString(R.string.checks_date_range_limit), 3));
                    }
                }
        ));

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; rows are added below in display order.
        final CurrencyCashAdapter adapter = new CurrencyCashAdapter(getActivity(), new ArrayList(0));
        final ArrayList items = new ArrayList<>();

        // Each row gets this fragment as its listener, so edits land in the fields above.
        items.add(new CardFilterItem(productId, true, this, !forFundingCard));
        items.add(new NewDateFilterItem(dateRangeType, this, fromDate, toDate,
                getDateRangeOptions()));
        amountItem = new AmountFilterChooseItem(minAmount, maxAmount);
        items.add(amountItem);

        items.add(new CurrencyFilterItem(forFundingCard ? Iso.BYN.getDescription() : currency, this, !forFundingCard));
        items.add(new ChannelTypeFilterItem(channelType, this));
        items.add(new ServiceNameFilterItem(serviceName, serviceNames, this));
        items.add(new PaymentAccountFilterItem(paymentAccount, paymentAccounts, this));

        adapter.addItems(items);
        recyclerView.setAdapter(adapter);
    }

    public void setResultListener(final FilterHistoryCheckFragment.FilterResultListener listener) {
        this.resultListener = listener;
    }

    public interface FilterResultListener {
        void onFilterChanged(final HistoryFilter filter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are unpacked before setupList, which seeds the rows from these fields.
        productId = getArguments().getString("bKeyCurrentProductId");
        currency = getArguments().getString("bKeyCurrency");
        channelType = getArguments().getInt("bKeyChannel");
        dateRangeType = getArguments().getInt("bKeyDateRangeType");
        operType = getArguments().getInt("bKeyOperType");
        fromDate = (Date) getArguments().getSerializable("bKeyDateFrom");
        toDate = (Date) getArguments().getSerializable("bKeyDateTo");
        // getDouble yields 0.0 when the key is absent.
        minAmount = getArguments().getDouble("bKeyAmountFrom");
        maxAmount = getArguments().getDouble("bKeyAmountTo");
        serviceName = getArguments().getString("bKeyServiceName");
        serviceNames = getArguments().getStringArrayList("bKeyServiceNames");
        paymentAccount = getArguments().getString("bKeyPaymentAccount");
        paymentAccounts = getArguments().getStringArrayList("bKeyPaymentAccounts");
        // Defaults to false when the flag is missing.
        forFundingCard = getArguments().getBoolean("isForFundingCard", false);
        setupToolbar();
        setupList();
    }
}
