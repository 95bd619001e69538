/*
 * Lets the user narrow a list of CRM form wrappers by form type and date range, and turns that
 * choice into a filter plus a stored criteria object. The items and the previous criteria arrive
 * through the arguments. From them, setupFilterList builds a type picker with the earlier type
 * preselected and a date item preset from the criteria. Date edits arrive through
 * FilterDateRangeListener, which overwrites the fragment's dateRange and dateFilterType fields.
 * getQuery reads the current type and those fields, saves them as a new DraftFilterCriteriaHolder
 * for getCriteria, and combines a type filter with a date filter.
 */
package by.st.priormobile.fragments.crm.forms.filter.draft;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.welvanix.androidkit.filter.core.criteria.CriteriaHolder;
import by.st.priormobile.R;
import by.st.priormobile.items.history.filters.NewDateFilterItem;
import by.st.priormobile.network.wrappers.crm.CrmFormItemWrapper;
import by.st.priormobile.ui.filter.value.FilterValueItem;
import by.st.priormobile.utils.DateRange;

import common.DateRangeUtils;
import app.auth.IconFactory;
import app.auth.ListItem;
import common.ToolbarActionListener;
import app.auth.Preconditions2;
import common.CompositeFilter;
import app.auth.DefaultFilter;
import common.StringFilter;
import common.DateRangeFilter;
import app.auth.ItemFilter;
import app.auth.CurrencyCashAdapter;
import common.ValueListFactory;
import app.auth.ConfirmDialog;
import app.auth.BaseCriteriaFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CrmDraftFilterFragment extends BaseCriteriaFragment<CrmFormItemWrapper> {

    public static final String TAG = CrmDraftFilterFragment.class.getName();

    private static final String ITEMS_BUNDLE_KEY = "itemsBundleKey";
    private static final String FILTER_CRITERIA_BUNDLE_KEY = "filterCriteriaBundleKey";

    @BindView(R.id.filterList)
    RecyclerView filterList;

    private FilterValueItem typeFilterItem;
    private DateRange dateRange;
    /**
     * The code of the chosen date preset, kept only to be saved into the criteria; the codes on
     * offer come from getDateFilterTypes.
     */
    private int dateFilterType;

    /**
     * Starts as the holder passed to newInstance and is replaced with the current selection on
     * each getQuery call.
     */
    private DraftFilterCriteriaHolder criteriaHolder;

    /**
     * Both arguments are checked for null before being stored. The criteria holder must be a
     * DraftFilterCriteriaHolder, since setupFilterList casts it.
     */
    public static CrmDraftFilterFragment newInstance(ArrayList<CrmFormItemWrapper> items,
                                                     CriteriaHolder criteriaHolder) {

        Preconditions2.checkNotNull(items, "Items must not be null");
        Preconditions2.checkNotNull(criteriaHolder, "Criteria holder must not be null");

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(ITEMS_BUNDLE_KEY, items);
        bundle.putSerializable(FILTER_CRITERIA_BUNDLE_KEY, criteriaHolder);

        CrmDraftFilterFragment fragment = new CrmDraftFilterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CriteriaHolder getCriteria() {
        return criteriaHolder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ItemFilter<CrmFormItemWrapper> getQuery() {
        DefaultFilter<CrmFormItemWrapper> defaultFilter = new DefaultFilter<>();

        String labelAll = getString(R.string.crm_filter_all);

        // These setters change the DateRange object held in the field itself. The same object then
        // goes into the new criteria and the date filter.
        dateRange.setStartDate(DateRangeUtils.toStartOfDay(dateRange.getStartDate()));
        dateRange.setEndDate(DateRangeUtils.toEndOfDay(dateRange.getEndDate()));

        String type = typeFilterItem.getSelectedValue();

        // Saved before the filters are built, so getCriteria reflects the latest selection. The
        // selected type must also pass the holder's not-empty check.
        criteriaHolder =
                new DraftFilterCriteriaHolder (
                        type,
                        dateRange,
                        dateFilterType);

        // Choosing the "all" label yields the DefaultFilter. Any other label, for example a type
        // named X, becomes a StringFilter on the formName field with the value X.
        ItemFilter currencyFilter =
                type.equals(labelAll) ?  defaultFilter : new StringFilter<>("formName", type);

        DateRangeFilter dateFilter =
                new DateRangeFilter<>(
                        "dateDescription",
                        dateRange.getStartDate(),
                        dateRange.getEndDate());

        // The type filter and the date filter on the dateDescription field both go into one
        // composite.
        CompositeFilter.Builder<CrmFormItemWrapper> builder =
                new CompositeFilter.Builder<>();
        builder.add(currencyFilter);
        builder.add(dateFilter);

        return builder.build();
    }

    @Override
    public boolean isPaginated() {
        // A start later than the end shows a dialog and returns false; equal dates are accepted.
        if (dateRange.getStartDate().compareTo(dateRange.getEndDate()) > 0) {
            ConfirmDialog confirmDialog = new ConfirmDialog(getContext(),
                    R.string.checks_date_start_end);
            confirmDialog.show();
            return false;
        }

        return true;
    }

    private List<Integer> getDateFilterTypes() {
        // The date preset codes offered by the date filter item, passed to it unchanged.
        return Arrays.asList(1, 2, 3, 4, 5, 7);
    }

    private void setupToolbar() {
        getBaseActivity().setToolbarTitle(R.string.crm_proposal_filter_caption, Boolean.TRUE);
        getBaseActivity().setToolbarAction(IconFactory.create(getBaseActivity(),
                R.drawable.ic_tick,
                new ToolbarActionListener(this)));
    }

    private void setupFilterList() {
        ArrayList<CrmFormItemWrapper> items = getArguments().getParcelableArrayList(ITEMS_BUNDLE_KEY);
        // Must run before anything reads criteriaHolder, dateRange or typeFilterItem.
        criteriaHolder = (DraftFilterCriteriaHolder) getArguments().getSerializable(FILTER_CRITERIA_BUNDLE_KEY);

        LinearLayoutManager layoutManager =
                new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        filterList.setLayoutManager(layoutManager);

        List<ListItem> item = new ArrayList<>();

        CurrencyCashAdapter adapter = new CurrencyCashAdapter(getActivity(), item);

        // The picker's values are built from the item list by ValueListFactory, and the saved type
        // is preselected.
        typeFilterItem = new FilterValueItem(
                getContext(),
                getString(R.string.crm_proposal_filter_type),
                getString(R.string.crm_proposal_filter_type_dialog_hint),
                ValueListFactory.createValues(getContext(), items, true),
                criteriaHolder.getType());
        item.add(typeFilterItem);

        dateRange = criteriaHolder.getDateRange();

        // The preset code is kept in the field for getQuery and also passed to the date item as
        // its initial value.
        int dateFilterValue = dateFilterType = criteriaHolder.getDateFilterType();
        Date fromDate = criteriaHolder.getDateRange().getStartDate();
        Date toDate = criteriaHolder.getDateRange().getEndDate();

        item.add(new NewDateFilterItem(
                dateFilterValue,
                new FilterDateRangeListener(this),
                fromDate,
                toDate,
                getDateFilterTypes()));

        adapter.setItems(item);
        adapter.notifyDataSetChanged();
        filterList.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setupToolbar();
        setupFilterList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                    ViewGroup container,
                    Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_crm_filter, container, false);
    }

    /**
     * Static, holding an explicit fragment reference. Each change replaces the fragment's
     * DateRange with a new object instead of editing the one from the criteria, and records the
     * preset code.
     */
    private static class FilterDateRangeListener implements NewDateFilterItem.DateRangeListener {

        private CrmDraftFilterFragment crmDraftFilterFragment;

        FilterDateRangeListener(CrmDraftFilterFragment fragment) {
            this.crmDraftFilterFragment = fragment;
        }

        @Override
        public void onDateRangeChanged(int dateRangeType, Date fromDate, Date toDate) {
            crmDraftFilterFragment.dateRange = new DateRange(fromDate, toDate);
            crmDraftFilterFragment.dateFilterType = dateRangeType;
        }
    }
}
