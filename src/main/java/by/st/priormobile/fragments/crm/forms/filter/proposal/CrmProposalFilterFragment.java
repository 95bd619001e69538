/*
 * Builds the filter form for a list of CRM proposal items and turns the user's choices into an
 * item filter. newInstance stores the items and a starting criteria holder in the arguments.
 * onActivityCreated then sets up the toolbar and fills the list with a type picker, a status
 * picker and a date-range item. DateFilterListener copies date picks into dateRange and
 * dateFilterMode. getQuery reads the two pickers and those fields to rebuild criteriaHolder and to
 * build a composite filter over the formName, status and dateDescription fields. isPaginated
 * rejects a range whose start comes after its end.
 */
package by.st.priormobile.fragments.crm.forms.filter.proposal;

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

import app.auth.BaseCriteriaFragment;
import app.auth.CompositeFilter;
import app.auth.ConfirmDialog;
import app.auth.CrmFilterValues;
import app.auth.CurrencyCashAdapter;
import app.auth.DateRangeFilter;
import app.auth.DayTimeUtils;
import app.auth.DefaultFilter;
import app.auth.FilterTickListener;
import app.auth.IconFactory;
import app.auth.ItemFilter;
import app.auth.ListItem;
import app.auth.Preconditions2;
import app.auth.ValueFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Represents {@link RecyclerView} filter screen for CRM proposal list screen.
 */
public class CrmProposalFilterFragment extends BaseCriteriaFragment<CrmFormItemWrapper> {

    /**
     * Package-qualified class name, as returned by Class.getName.
     */
    public static final String TAG = CrmProposalFilterFragment.class.getName();

    @BindView(R.id.filterList)
    public RecyclerView filterList;

    /**
     * Starts as the holder restored from the arguments in setupFilterItems and is replaced by a
     * new one on every getQuery call; getCriteria returns whichever is current.
     */
    public ProposalFilterCriteriaHolder criteriaHolder;
    public FilterValueItem typeFilterItem;
    public FilterValueItem statusFilterItem;
    /**
     * Either the restored holder's own DateRange object or a new one made by DateFilterListener;
     * getQuery adjusts its bounds in place.
     */
    public DateRange dateRange;
    public int dateFilterMode;

    /**
     * @param items            list of items to filter by
     * @param proposalCriteria criteria to fill filter form
     * @return new instance of {@link CrmProposalFilterFragment} with passed
     * {@code items} and {@code proposalCriteria}
     */
    public static CrmProposalFilterFragment newInstance(ArrayList<CrmFormItemWrapper> items,
                                                        CriteriaHolder proposalCriteria) {
        // Both arguments are checked here because setupFilterItems reads them back with no null
        // checks.
        Preconditions2.checkNotNull(items, "Items must not be null");
        Preconditions2.checkNotNull(proposalCriteria, "Criteria holder must not be null");

        Bundle bundle = new Bundle();
        // These keys must match the ones read back in setupFilterItems.
        bundle.putParcelableArrayList("itemsBundleKey", items);
        bundle.putSerializable("filterCriteriaBundleKey", proposalCriteria);
        CrmProposalFilterFragment fragment = new CrmProposalFilterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CriteriaHolder getCriteria() {
        return criteriaHolder;
    }

    @Override
    public ItemFilter<CrmFormItemWrapper> getQuery() {
        ItemFilter<CrmFormItemWrapper> emptyFilter = new DefaultFilter<>();
        String allValuesString = getString(R.string.crm_filter_all);

        // Both pickers are created in setupFilterItems, so this method relies on onActivityCreated
        // having run. A null selection would fail at equals below, and an empty one would fail the
        // checks in the ProposalFilterCriteriaHolder constructor.
        String type = typeFilterItem.getSelectedValue();
        String status = statusFilterItem.getSelectedValue();

        criteriaHolder = new ProposalFilterCriteriaHolder(type, status, dateRange, dateFilterMode);

        // Example: when the type picker shows the crm_filter_all text, the type filter becomes the
        // shared DefaultFilter instead of a ValueFilter on formName; status follows the same rule.
        ItemFilter<CrmFormItemWrapper> typeFilter = type.equals(allValuesString) ?
                emptyFilter : new ValueFilter<>("formName", type);
        ItemFilter<CrmFormItemWrapper> statusFilter = status.equals(allValuesString) ?
                emptyFilter : new ValueFilter<>("status", status);
        ItemFilter<CrmFormItemWrapper> dateFilter;
        // The bounds go through DayTimeUtils.startOfDay and endOfDay and are written back into
        // dateRange itself. criteriaHolder was built from this same object above, so the saved
        // criteria carry the adjusted bounds too.
        dateRange.setStartDate(DayTimeUtils.startOfDay(dateRange.getStartDate()));
        dateRange.setEndDate(DayTimeUtils.endOfDay(dateRange.getEndDate()));
        dateFilter = new DateRangeFilter<>("dateDescription", dateRange.getStartDate(), dateRange.getEndDate());

        // The date filter has no all-values case, so every call adds all three filters to the
        // composite, including any DefaultFilter.
        CompositeFilter.Builder<CrmFormItemWrapper> filterBuilder = new CompositeFilter.Builder<>();
        filterBuilder.add(typeFilter);
        filterBuilder.add(statusFilter);
        filterBuilder.add(dateFilter);

        return filterBuilder.build();
    }

    @Override
    public boolean isPaginated() {
        // Example: a start of the 10th and an end of the 5th give a positive compareTo, so a
        // dialog is shown and false is returned; equal dates pass.
        if (dateRange.getStartDate().compareTo(dateRange.getEndDate()) > 0) {
            new ConfirmDialog(getContext(), R.string.checks_date_start_end).show();
            return false;
        }
        return true;
    }

    // Date filter modes offered on this screen
    public final List<Integer> getDateFilterTypes() {
        // Arrays.asList gives a fixed-size list, so callers cannot add modes to it or remove modes
        // from it.
        return Arrays.asList(1, 2, 3, 4, 5, 7);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // setupFilterItems uses the bound filterList and the arguments, and it fills the fields
        // that getQuery and isPaginated read.
        super.onActivityCreated(savedInstanceState);
        setupToolbar();
        setupFilterItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crm_filter, container, false);
    }

    public final void setupToolbar() {
        getBaseActivity().setToolbarCaption(R.string.crm_proposal_filter_caption, true);
        getBaseActivity().setToolbarAction(
                IconFactory.create(getBaseActivity(), R.drawable.ic_tick, new FilterTickListener(this)));
    }

    public final void setupFilterItems() {
        List<CrmFormItemWrapper> itemList =
                getArguments().getParcelableArrayList("itemsBundleKey");
        // newInstance accepts any CriteriaHolder, but this cast requires a
        // ProposalFilterCriteriaHolder.
        criteriaHolder = (ProposalFilterCriteriaHolder) getArguments().
                getSerializable("filterCriteriaBundleKey");

        filterList.setLayoutManager(new LinearLayoutManager(
                getActivity(), LinearLayoutManager.VERTICAL, false
        ));

        List<ListItem> filterItems = new ArrayList<>();
        CurrencyCashAdapter adapter = new CurrencyCashAdapter(getActivity(), filterItems);

        typeFilterItem = new FilterValueItem(
                getContext(),
                getString(R.string.crm_proposal_filter_type),
                getString(R.string.crm_proposal_filter_type_dialog_hint),
                CrmFilterValues.getTypeValues(getContext(), itemList, true),
                criteriaHolder.getType()
        );
        statusFilterItem = new FilterValueItem(
                getContext(),
                getString(R.string.crm_proposal_filter_status),
                getString(R.string.crm_proposal_filter_status_dialog_hint),
                CrmFilterValues.getStatusValues(getContext(), itemList, true),
                criteriaHolder.getStatus()
        );

        filterItems.add(typeFilterItem);
        filterItems.add(statusFilterItem);

        // Until DateFilterListener replaces it, dateRange is the very object held by the restored
        // criteria, so the in-place adjustment in getQuery also changes that holder.
        dateRange = criteriaHolder.getDateRange();
        dateFilterMode = criteriaHolder.getDateMode();

        // The date item takes its starting mode and bounds from the restored holder and reports
        // changes through DateFilterListener.
        filterItems.add(new NewDateFilterItem(
                criteriaHolder.getDateMode(),
                new DateFilterListener(this),
                criteriaHolder.getDateRange().getStartDate(),
                criteriaHolder.getDateRange().getEndDate(),
                getDateFilterTypes()
        ));
        adapter.setItems(filterItems);
        adapter.notifyDataSetChanged();
        filterList.setAdapter(adapter);
    }

    /**
     * Listener that is called when current DateRange is changed
     */
    public static class DateFilterListener implements NewDateFilterItem.DateRangeListener {

        /**
         * The class is static, so it reaches the fragment through this explicit reference rather
         * than through an outer instance.
         */
        public CrmProposalFilterFragment fragment;

        public DateFilterListener(CrmProposalFilterFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onDateRangeChanged(int mode, Date start, Date end) {
            // A pick only updates these fields; it reaches criteriaHolder and the filter the next
            // time getQuery runs. A new DateRange is made, so later picks leave the range in the
            // earlier criteria unchanged.
            fragment.dateRange = new DateRange(start, end);
            fragment.dateFilterMode = mode;
        }
    }
}
