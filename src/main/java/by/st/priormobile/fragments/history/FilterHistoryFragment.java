/*
 * Lets the user edit the card history filter (cards, operation type and date range), shown as
 * three items in a RecyclerView. newInstance packs a HistoryFilter into arguments,
 * onActivityCreated reads them into fields and then builds the list, and the item callbacks
 * overwrite those fields as the user edits. Pressing the tick icon checks the date span and builds
 * a new HistoryFilter from the fields. It hands that filter to resultListener and pops the back
 * stack.
 */
package by.st.priormobile.fragments.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.items.history.filters.CardFilterItem;
import by.st.priormobile.items.history.filters.NewDateFilterItem;
import by.st.priormobile.items.history.filters.OperTypeFilterItem;

import app.auth.BaseFragment;
import app.auth.HistoryFilter;
import app.auth.IconFactory;
import app.auth.ListItem;
import app.auth.ItemClickListener;
import app.auth.CurrencyCashAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FilterHistoryFragment extends BaseFragment
        implements CardFilterItem.OnCardSelectedListener, OperTypeFilterItem.OperTypeListener,
        NewDateFilterItem.DateRangeListener
{
    public static final String TAG = FilterHistoryFragment.class.getName();

    @BindView(R.id.fhf_recycle_view)
    public RecyclerView recyclerView;

    public String productId;
    public int dateRangeType;
    public int operType;
    public Date dateFrom;
    public Date dateTo;

    /**
     * Maps each list position to its item. setupViews fills it, and filterStateListener scans it
     * to find the FilterState items.
     */
    public HashMap<Integer, ListItem> filterItems;

    /**
     * Both lists stay null until CardFilterItem reports a selection through onCardSelected. The
     * resulting filter then carries null lists, which ProductHistoryFragment.onFilterChanged reads
     * as keeping the current cards.
     */
    public List<String> cardIds;
    public List<String> contractIds;


    /**
     * Makes the FilterState items act as a single choice: each one is unchecked except the clicked
     * item, whose type and dates become the pending range. If filterItems is still null because
     * setupViews has not run, the NullPointerException is caught and printed.
     */
    public final ItemClickListener filterStateListener = new ItemClickListener() {

        @Override
        public void onItemClick(ListItem item) {
            try {
                Collection<ListItem> values = filterItems.values();
                FilterState filterState;
                for (ListItem listItem : values) {
                    if (listItem instanceof FilterState) {
                        filterState = (FilterState) listItem;
                        filterState.setChecked(item == filterState);
                        if (item == filterState) {
                            dateRangeType = filterState.getType();
                            dateFrom = filterState.getDateFrom();
                            dateTo = filterState.getDateTo();
                        }
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Set by the opener through setResultListener. When it is null, the tick still closes the
     * screen but the new filter goes nowhere.
     */
    public FilterResultListener resultListener;


    /**
     * Copies the filter into arguments under the keys that onActivityCreated reads back; the card
     * and contract lists are not passed on.
     */
    public static FilterHistoryFragment newInstance(HistoryFilter filter) {
        Bundle args = new Bundle();
        args.putString("bKeyCurrentProductId", filter.getCurrentProductId());
        args.putInt("bKeyDateRangeType", filter.getDateRangeType());
        args.putInt("bKeyOperType", filter.getOperType());
        args.putSerializable("bKeyDateFrom", filter.getDateFrom());
        args.putSerializable("bKeyDateTo", filter.getDateTo());

        FilterHistoryFragment fragment = new FilterHistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }


    public interface FilterResultListener {
        void onFilterChanged(HistoryFilter newFilter);
    }

    /**
     * Called by NewDateFilterItem. It only stores the values; validation waits until the tick is
     * pressed.
     */
    @Override
    public void onDateRangeChanged(int type, Date dateFrom, Date dateTo) {
        this.dateRangeType = type;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
    }

    /**
     * True when dateFrom is no earlier than dateTo moved back three months and one day. Example: a
     * dateTo on day 20 of a month gives a limit of day 19 three months earlier, so a dateFrom on
     * that day or later passes and one day earlier fails. A dateFrom after dateTo also passes
     * here, so the caller checks the order separately.
     */
    public final boolean isDateRangeValid(Date dateFrom, Date dateTo) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(dateFrom);
        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(dateTo);
        toCalendar.add(Calendar.MONTH, -3);
        toCalendar.add(Calendar.DAY_OF_MONTH, -1);
        return toCalendar.compareTo(fromCalendar) <= 0;
    }


    public final List<Integer> getRangeTypes() {
        return Arrays.asList(1, 2, 3, 4, 5, 7);
    }


    public final void setupTitle() {
        getBaseActivity().setToolbarTitle(R.string.checks_filter_title, true);
    }


    public final void setupViews() {
        // The span limit is checked first, then that the start is not after the end. Only when
        // both hold is the filter delivered and the screen closed. The 3 passed to the message
        // matches the three months in isDateRangeValid.
        getBaseActivity().setRightIcon(IconFactory.create(getBaseActivity(), R.drawable.ic_tick, view -> {
            if (isDateRangeValid(dateFrom, dateTo)) {
                if (dateFrom.compareTo(dateTo) <= 0) {
                    if (resultListener != null) {
                        resultListener.onFilterChanged(
                                new HistoryFilter(dateRangeType, cardIds, contractIds, dateFrom, dateTo, operType));
                    }
                    getFragmentManager().popBackStack();
                } else {
                    getBaseActivity().showAlert(R.string.checks_date_start_end);
                }
            } else {
                getBaseActivity().showAlertText(String.format(getString(R.string.checks_date_range_limit), 3));
            }
        }));

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        // The adapter is created empty and filled through setItems. It routes item clicks to
        // filterStateListener.
        CurrencyCashAdapter cashAdapter = new CurrencyCashAdapter(getActivity(),
                new ArrayList<>(0), filterStateListener);
        List<ListItem> items = new ArrayList<>();
        items.add(new CardFilterItem(productId, this));

        items.add(new OperTypeFilterItem(operType, this));

        items.add(new NewDateFilterItem(dateRangeType, this, dateFrom, dateTo, getRangeTypes()));
        cashAdapter.setItems(items);
        // Rebuilt on every call so the keys always match the adapter positions 0 to 2.
        filterItems = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            filterItems.put(i, items.get(i));
        }
        recyclerView.setAdapter(cashAdapter);
    }


    public void setResultListener(FilterResultListener resultListener) {
        this.resultListener = resultListener;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fields must be read before setupViews, which builds the items from them.
        // getArguments is expected to hold the keys that newInstance writes.
        productId = getArguments().getString("bKeyCurrentProductId");
        dateRangeType = getArguments().getInt("bKeyDateRangeType");
        operType = getArguments().getInt("bKeyOperType");
        dateFrom = (Date) getArguments().getSerializable("bKeyDateFrom");
        dateTo = (Date) getArguments().getSerializable("bKeyDateTo");
        setupTitle();
        setupViews();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_history_filter, container, false);
    }

    @Override
    public void onCardSelected(List<String> cardIds, List<String> loanIds) {
        FilterHistoryFragment.this.cardIds = cardIds;
        FilterHistoryFragment.this.contractIds = loanIds;
    }


    @Override
    public void onOperTypeChanged(int operType) {
        this.operType = operType;
    }


    /**
     * Implemented by list items that join the single-choice group in filterStateListener. Their
     * type and dates become the range when they are clicked.
     */
    public interface FilterState {
        void setChecked(boolean checked);

        Date getDateFrom();

        Date getDateTo();

        int getType();
    }
}
