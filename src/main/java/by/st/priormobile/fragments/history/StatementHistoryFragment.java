/*
 * Shows a card statement history list for a set of card and contract ids and a date range, loading
 * it through StatementRequests and filtering it by filterMode. On load, the response is mapped
 * into historyItems and stays unfiltered, so refreshItems can re-filter it without another request
 * and only calls loadData when the list is empty. applyFilterCriteria stores new ids and dates
 * right away, but the adapter reset is queued in pendingActions, which run only in
 * onActivityCreated, after setupRecyclerView has created the adapter. setLoading drives the
 * progress view and the swipe-refresh state, and does nothing while the fragment is detached.
 */
package by.st.priormobile.fragments.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.R;
import by.st.priormobile.fragments.payments.NewPaymentFragment;
import by.st.priormobile.items.history.CardHistoryHeaderItem;
import by.st.priormobile.items.history.CardHistoryItem;

import app.auth.BaseListFragment;
import app.auth.ChecksCallback;
import app.auth.CurrencyCashAdapter;
import app.auth.FilterCriteria;
import app.auth.FragmentNavigator;
import app.auth.HistoryItemMapper;
import app.auth.ListItem;
import app.auth.StatementRequests;
import app.auth.Transaction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StatementHistoryFragment extends BaseListFragment<Transaction> {

    public static final String TAG = StatementHistoryFragment.class.getName();


    @BindView(R.id.fchs_recycle_view)
    public RecyclerView recyclerView;

    @BindView(R.id.fchs_swipeRefresh)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.fchs_empty_item)
    public View vEmptyItem;

    @BindView(R.id.fchs_progress)
    public View vProgress;

    @BindView(R.id.fchs_debug)
    public TextView tvDebug;

    /**
     * Read from the arguments in onCreate, so this is null when newInstance got a null list;
     * onEmptyViewClicked allows for that.
     */
    public List<String> cardIds;
    /**
     * The initial empty list is replaced in onCreate, and becomes null when the "bKeyContracts"
     * argument is absent.
     */
    public List<String> contractIds = new ArrayList<>();

    /**
     * The unfiltered mapped history; adapter items are always derived from it through
     * filterByMode.
     */
    public List<ListItem> historyItems = new ArrayList<>(0);
    public CurrencyCashAdapter adapter;

    /**
     * Created in onCreate, so applyFilterCriteria can only queue work after onCreate has run.
     */
    public List<Runnable> pendingActions;

    public StatementHistoryFragment() {
    }

    @Override
    public void loadData(final boolean resetList) {

        // Without a network no request is made; only the pull-to-refresh spinner is stopped, so it
        // does not keep spinning.
        if (!getHostActivity().isNetworkAvailable()) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        setLoading(true);
        transactionsCallback = new ChecksCallback<Transaction>() {
            @Override
            public void onError(MBNetworkException e) {
                setLoading(false);
                showNetworkError(e);
            }

            @Override
            public void onSuccess(List<Transaction> history) {
                setLoading(false);

                // The response can arrive after the fragment is detached, and the adapter and
                // views must not be touched then.
                if (getAttachedContext() != null) {

                    logRequestParams(cardIds, contractIds, dateFrom, dateTo, resetList);

                    historyItems = HistoryItemMapper.toListItems(history);
                    adapter.setItems((filterByMode(historyItems, filterMode)));
                    adapter.notifyDataSetChanged();
                    notifyListChanged(recyclerView);
                    updateEmptyView();
                }
            }
        };

        StatementRequests.loadHistory(getAttachedContext(), cardIds,
                contractIds,
                dateFrom, dateTo, resetList, transactionsCallback, TAG);
    }

    public final void updateEmptyView() {
        vEmptyItem.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        cardIds = args.getStringArrayList("bKeyCardId");
        contractIds = args.getStringArrayList("bKeyContracts");
        // Applies the same offset reset that a pull-to-refresh does.
        resetOffset(offset);
        pendingActions = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_card_history_statments, container, false);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
        // Skips a second request while one is already in flight; the flag is set only through
        // setLoading.
        if (!loading) {
            refreshItems();
        }
        // Must follow setupRecyclerView, because the queued actions use the adapter.
        // A copy: an action clears the list while it runs.
        for (Runnable pendingAction : new ArrayList<>(pendingActions)) {
            pendingAction.run();
        }

    }

    public final void setupRecyclerView() {
        final LinearLayoutManager lm = new LinearLayoutManager(getHostActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        adapter = new CurrencyCashAdapter(getHostActivity());
        recyclerView.setAdapter(adapter);
        // A pull-to-refresh resets the offset and always reloads from the network, unlike
        // refreshItems, which reuses cached items.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetOffset(offset);
                loadData(false);
            }
        });
    }

    @Override
    public void applyFilterCriteria(FilterCriteria criteria) {
        super.applyFilterCriteria(criteria);
        cardIds = criteria.getCardIds();
        contractIds = criteria.getContractIds();
        dateFrom = criteria.getDateFrom();
        dateTo = criteria.getDateTo();

        // The reset is deferred because the adapter may not exist yet. Clearing historyItems makes
        // the later refreshItems call find an empty list and fall through to loadData with the new
        // criteria, and the final clear stops the action from running again.
        pendingActions.add(new Runnable() {
            @Override
            public void run() {
                adapter.clear();
                historyItems.clear();
                adapter.notifyDataSetChanged();
                refreshItems();
                pendingActions.clear();
            }
        });
    }


    public final void refreshItems() {
        // A non-empty cache is only re-filtered, for example after filterMode changes. Otherwise a
        // network load is started with resetList false.
        if (!historyItems.isEmpty()) {
            adapter.setItems(filterByMode(historyItems, filterMode));
            adapter.notifyDataSetChanged();
            updateEmptyView();
        } else {
            loadData(false);
        }
    }


    /**
     * Keeps headers only when at least one kept item follows them. A header that directly follows
     * another header replaces it, and a trailing header is dropped. Example, mode 30 with [H1,
     * +50, H2, -20]: H1 is added, +50 is skipped, H2 replaces H1, and -20 is kept, giving [H2,
     * -20]. Mode 20 with the same input gives [H1, +50], because H2 ends up last and is removed.
     * In modes 30 and 20, items of any other ListItem type are dropped.
     */
    public static List<ListItem> filterByMode(List<ListItem> historyItems, int filterMode) {
        final int size = historyItems.size();
        List<ListItem> items;
        switch (filterMode) {
            // outgoing operations only
            case 30:
                items = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    final ListItem listItem = historyItems.get(i);
                    if (listItem instanceof CardHistoryItem && ((CardHistoryItem) listItem).getAmount() <= 0) {
                        items.add(listItem);
                    } else if (listItem instanceof CardHistoryHeaderItem) {
                        if (items.size() > 0 && items.get(items.size() - 1) instanceof CardHistoryHeaderItem) {
                            items.remove(items.size() - 1);
                        }
                        items.add(listItem);
                    }
                }
                if (items.size() > 0 && items.get(items.size() - 1) instanceof CardHistoryHeaderItem) {
                    items.remove(items.size() - 1);
                }
                break;
            // incoming operations only, blocked ones excluded
            case 20:
                items = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    final ListItem listItem = historyItems.get(i);
                    if (listItem instanceof CardHistoryItem && ((CardHistoryItem) listItem).getAmount() > 0 && !((CardHistoryItem) listItem).isBlocked()) {
                        items.add(listItem);
                    } else if (listItem instanceof CardHistoryHeaderItem) {
                        if (items.size() > 0 && items.get(items.size() - 1) instanceof CardHistoryHeaderItem) {
                            items.remove(items.size() - 1);
                        }
                        items.add(listItem);
                    }
                }
                if (items.size() > 0 && items.get(items.size() - 1) instanceof CardHistoryHeaderItem) {
                    items.remove(items.size() - 1);
                }
                break;
            // all operations
            case 10:
                // Returns the given list itself rather than a new one.
                items = historyItems;
                break;
            // An unknown mode yields an empty list, which makes updateEmptyView show the empty
            // item.
            default:
                items = new ArrayList<>(0);
                break;
        }
        return items;
    }

    @Override
    public void setLoading(boolean loading) {
        // While detached, even the loading flag is left unchanged, because the bound views may
        // already be unbound.
        if (getAttachedContext() == null) {
            return;
        }
        this.loading = loading;
        vProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Swipe-refresh is disabled during a load so a second request cannot be started by
        // pulling.
        swipeRefreshLayout.setEnabled(!loading);
        if (!loading) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public static StatementHistoryFragment newInstance(List<String> cardIds, List<String> contractIds) {
        StatementHistoryFragment fragment = new StatementHistoryFragment();
        Bundle args = new Bundle();
        // Null lists leave their key out, so onCreate later reads null for them; non-null lists
        // are copied into an ArrayList, which is the type putStringArrayList takes.
        if (cardIds != null) {
            args.putStringArrayList("bKeyCardId", new ArrayList<>(cardIds));
        }
        if (contractIds != null) {
            args.putStringArrayList("bKeyContracts", new ArrayList<>(contractIds));
        }
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.fchs_empty_item)
    public void onEmptyViewClicked() {
        // Opens a new payment for the first card id, or with null when there are no card ids.
        NewPaymentFragment newPayment = NewPaymentFragment.newInstanceForCard(cardIds != null && cardIds.size() > 0 ? cardIds.get(0) : null);
        FragmentNavigator.showFragment(getHostActivity().getSupportFragmentManager(), R.id.amaz_content_frame, newPayment, NewPaymentFragment.TAG);
    }

    // Receives the parameters of each loaded request; currently does nothing.
    public final void logRequestParams(List<String> cardIds, List<String> contractIds, Date dateFrom, Date dateTo, boolean resetList) {
    }

}
