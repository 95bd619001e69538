/*
 * Lets the user choose which auto-payment status codes to filter by, and hands the choice back
 * through a StatusExchanger. When the activity is created, the fragment sets the toolbar title. It
 * then builds three checkable rows, each checked if the exchanger already holds its code. Pressing
 * the toolbar tick collects the checked codes, writes them to the exchanger and pops the back
 * stack.
 */
package by.st.priormobile.fragments.autopayment.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import by.st.priormobile.R;

import app.auth.BaseActivity2;
import app.auth.BaseFragment;
import app.auth.CurrencyCashAdapter;
import app.auth.FilterItem;
import app.auth.IconFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AutoPaymentFilterFragment extends BaseFragment {
    public static final String TAG = AutoPaymentFilterFragment.class.getName();

    /**
     * Two-way channel to the caller: getStatuses is read once while the rows are built, and
     * setStatuses is called on each tick press.
     */
    public interface StatusExchanger {
        void setStatuses(List<Integer> dest);

        List<Integer> getStatuses();
    }

    public StatusExchanger statusExchanger;

    @BindView(R.id.faf_recycle_view)
    public RecyclerView recyclerView;

    /**
     * The exchanger is passed by reference in a field, so the argument Bundle stays empty.
     */
    public static AutoPaymentFilterFragment newInstance(StatusExchanger dest) {

        Bundle args = new Bundle();
        AutoPaymentFilterFragment fragment = new AutoPaymentFilterFragment();
        fragment.statusExchanger = dest;
        fragment.setArguments(args);
        return fragment;
    }

    public final StatusExchanger getStatusExchanger() {
        // With no exchanger set, returns a new DefaultStatusExchanger whose codes are 1, 2 and 3,
        // so every row starts checked.
        return statusExchanger == null ? new DefaultStatusExchanger() : statusExchanger;
    }

    /**
     * Keeps list order and skips unchecked rows: rows 1 (checked), 2 (unchecked) and 3 (checked)
     * give [1, 3]; with none checked the result is an empty list, not null.
     */
    public final List<Integer> collectCheckedIds(List<FilterItem> items) {
        List<Integer> res = new ArrayList<>();

        for (FilterItem item : items) {
            if (item.isChecked()) res.add(item.getValue());
        }
        return res;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_autopayment_filter, container, false);
        return rootView;
    }

    public final void setupTitle() {
        getBaseActivity().setToolbarTitle(R.string.checks_filter_title, true);
    }

    /**
     * Needs recyclerView bound, so it runs from onActivityCreated; the tick handler reads the same
     * FilterItem objects that were handed to the adapter.
     */
    public final void setupList() {
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(linearLayoutManager);

        final CurrencyCashAdapter adapter = new CurrencyCashAdapter(getActivity());

        // A row starts checked only if its code is in this list; any other codes in it are
        // ignored.
        List<Integer> dstStatuses = getStatusExchanger().getStatuses();

        //1 – активные
        //2 – приостановлен
        //3 – завершен
        List<FilterItem> statuses = Arrays.asList(
                new FilterItem(getString(R.string.autopayments_filter_active), 1, dstStatuses.contains(1)),
                new FilterItem(getString(R.string.autopayments_filter_paused), 2, dstStatuses.contains(2)),
                new FilterItem(getString(R.string.autopayments_filter_stopped), 3, dstStatuses.contains(3)));

        adapter.setItems(statuses);

        recyclerView.setAdapter(adapter);

        // The host activity must be a BaseActivity2, otherwise this cast throws
        // ClassCastException.
        BaseActivity2 activity = (BaseActivity2) getActivity();
        activity.setToolbarAction(IconFactory.create(getBaseActivity(), R.drawable.ic_tick, v -> {
            // The checked codes are written back before getFragmentManager().popBackStack() runs, so the caller sees the new
            // selection.
            getStatusExchanger().setStatuses(collectCheckedIds(statuses));
            getFragmentManager().popBackStack();
        }));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupTitle();
        setupList();

    }

    public static class DefaultStatusExchanger implements StatusExchanger {
        /**
         * Starts with all three codes, so by default the filter covers every status.
         */
        public List<Integer> statuses = new ArrayList<Integer>() {{
            add(1);
            add(2);
            add(3);
        }};

        @Override
        public void setStatuses(List<Integer> dest) {
            // Keeps the given list itself as the new selection rather than copying it.
            statuses = dest;
        }

        @Override
        public List<Integer> getStatuses() {
            return statuses;
        }
    }
}
