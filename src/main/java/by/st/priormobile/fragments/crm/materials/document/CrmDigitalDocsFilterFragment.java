/*
 * Shows a single date-range filter row for the digital documents list and hands the chosen range
 * back when the toolbar tick is pressed. newInstance packs the range, the range type and the
 * callback into the fragment arguments. onCreateView unpacks them into fields, and
 * onActivityCreated then builds the toolbar and the one-row list from those fields. Edits made in
 * the row land in startDate, endDate and rangeType. The apply handler copies the dates into the
 * range, passes it to the callback and leaves the screen.
 */
package by.st.priormobile.fragments.crm.materials.document;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.priormobile.R;
import by.st.priormobile.items.history.filters.NewDateFilterItem;
import by.st.priormobile.utils.DateRange;

import app.auth.BaseFragment;
import app.auth.CurrencyCashAdapter;
import app.auth.IconFactory;
import app.auth.ListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CrmDigitalDocsFilterFragment extends BaseFragment {

    //region Ui

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    //endregion


    //region Private

    public static final String TAG = CrmDigitalDocsFilterFragment.class.getSimpleName();

    /**
     * newInstance writes these three keys and getArguments reads them back, so both sides must use
     * the same constants.
     */
    private static final String DIGITAL_DOCS_DAT_RANGE_ARGS_KEY = "digital_docs_data_range_args_key";
    private static final String CHANGE_FILTER_SETTINGS_ARGS_KEY = "change_filer_settings_args_key";
    private static final String DIGITAL_DOCS_DAT_RANGE_TYPE_ARGS_KEY = "digital_docs_data_range_type_args_key";

    private DateRange dateRange;
    private int rangeType;
    private Date startDate;
    private Date endDate;
    /**
     * Comes out of the arguments as a serialized object and receives the final range and type on
     * apply.
     */
    private CrmDigitalDocsFragment.ChangeFilterSettingsCallback callback;

    //endregion


    //region Listeners

    private class ItemClickListener implements app.ItemClickListener {
        /**
         * Clicks on the row are not acted on here; the picked dates arrive through
         * DateChangeListener instead.
         */
        @Override
        public void onItemClick(ListItem item) {

        }
    }

    /**
     * Keeps the picked dates locally; the range object from the arguments is only updated when the
     * user presses apply.
     */
    private class DateChangeListener implements NewDateFilterItem.DateRangeListener {
        @Override
        public void onDateRangeChanged(int type, Date fromDate, Date toDate) {
            rangeType = type;
            startDate = fromDate;
            endDate = toDate;
        }
    }

    private class ApplyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // On a valid range, the new dates are written into the range object before the
            // callback gets it, and only then is the back stack popped. An invalid range only
            // shows a message and keeps the screen open.
            if (isRangeValid()) {
                dateRange.setStartDate(startDate);
                dateRange.setEndDate(endDate);
                callback.applyFilter(dateRange, rangeType);
                getFragmentManager().popBackStack();
            } else {
                getBaseActivity().showMessage(R.string.checks_date_start_end);
            }
        }

        private boolean isRangeValid() {
            Date dateStart = startDate;
            Date dateEnd = endDate;
            // Equal dates count as valid: if the start is 10 May and the end is 10 May, compareTo
            // returns 0 and the range is accepted. If the start is 11 May and the end is 10 May,
            // compareTo is positive and the check fails.
            return dateStart.compareTo(dateEnd) <= 0;
        }
    }

    //endregion


    //region Methods

    public static CrmDigitalDocsFilterFragment newInstance(DateRange dateRange, int rangeType, CrmDigitalDocsFragment.ChangeFilterSettingsCallback callback) {
        Bundle args = new Bundle();
        args.putSerializable(DIGITAL_DOCS_DAT_RANGE_ARGS_KEY, dateRange);
        args.putSerializable(CHANGE_FILTER_SETTINGS_ARGS_KEY, callback);
        args.putInt(DIGITAL_DOCS_DAT_RANGE_TYPE_ARGS_KEY, rangeType);
        CrmDigitalDocsFilterFragment fragment = new CrmDigitalDocsFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupToolbar();
        initRecyclerView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments are read here, before onActivityCreated runs, because buildFilterItems and
        // the apply handler need dateRange and the dates to be non-null.
        getArguments(getArguments());
        return inflater.inflate(R.layout.fragment_crm_digital_docs_filter, container, false);
    }

    private List<ListItem> buildFilterItems() {
        List<ListItem> items = new ArrayList<>();
        // The row starts from the dates stored in the range and the type passed to newInstance.
        items.add(new NewDateFilterItem(rangeType, new DateChangeListener(), dateRange.getStartDate(), dateRange.getEndDate(), getDayValues()));
        return items;
    }

    private List<Integer> getDayValues() {
        // A fixed list from 1 to 7 is handed to the date row as is.
        return Arrays.asList(1, 2, 3, 4, 5, 6, 7);
    }

    private void initRecyclerView() {
        // A vertical list that is not reversed, holding the single filter row.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity(), LinearLayoutManager.VERTICAL, false);
        CurrencyCashAdapter adapter = new CurrencyCashAdapter(getBaseActivity(), buildFilterItems(), new ItemClickListener());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    private void setupToolbar() {
        getBaseActivity().setToolbarTitle(R.string.menu_digital_docs_filter, true);
        // The tick icon in the toolbar is the only way to apply the filter.
        getBaseActivity().setToolbarAction(IconFactory.createToolbarIcon(getBaseActivity(), R.drawable.ic_tick, new ApplyClickListener()));
    }

    private void getArguments(Bundle args) {
        dateRange = (DateRange) args.getSerializable(DIGITAL_DOCS_DAT_RANGE_ARGS_KEY);
        // Seeding the edit fields from the stored range means that pressing apply without touching
        // the row sends back the original dates.
        startDate = dateRange.getStartDate();
        endDate = dateRange.getEndDate();
        rangeType = args.getInt(DIGITAL_DOCS_DAT_RANGE_TYPE_ARGS_KEY);
        callback = (CrmDigitalDocsFragment.ChangeFilterSettingsCallback) args.getSerializable(CHANGE_FILTER_SETTINGS_ARGS_KEY);
    }

    //endregion
}
