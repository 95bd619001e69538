/*
 * Shows a card's check history as a pull-to-refresh list with date headers. Pages are loaded
 * through ChecksLoader and filtered locally by the stored FilterCriteria. onCreate reads the card
 * ids from the arguments. onActivityCreated builds the recycler and adapter, starts the first
 * load, then runs any work queued by applyFilter, so a filter only reloads the list once
 * onActivityCreated runs. Each successful load collects service names and payment accounts as
 * filter options, applies the amount, currency, service, account and channel filters, and then
 * appends to or replaces the list. A one-shot layout listener and the visibility hint together
 * decide when the teaching overlay appears.
 */
package by.st.priormobile.fragments.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.TeachActivity;
import by.st.priormobile.adapters.ChecksRecyclerViewAdapter;
import by.st.priormobile.fragments.payments.NewPaymentFragment;

import com.daimajia.swipe.util.Attributes;

import app.auth.BaseListFragment;
import app.auth.ChecksCallback;
import app.auth.ChecksLoader;
import app.auth.FilterCriteria;
import app.auth.FragmentNavigator;
import app.auth.HistoryItem;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;

public class CheckHistoryFragment extends BaseListFragment<HistoryItem> {

    @BindView(R.id.fchc_progress)
    public View vProgress;
    @BindView(R.id.fchc_swipeRefresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.fchc_empty_item)
    public View vEmptyItem;
    @BindView(R.id.fchc_recycle_view)
    public RecyclerView recyclerView;
    @BindView(R.id.fchc_root_layout)
    public FrameLayout rootView;

    /**
     * Card ids passed to the loader; null or empty makes loadItems request nothing. They come from
     * the arguments in onCreate and are replaced by applyFilter when the filter carries ids.
     */
    public List<String> cardIds;
    /**
     * Rows currently shown, date headers included; after a replace load this is the same list
     * object handed to the adapter.
     */
    public List<HistoryItem> items = new ArrayList<>(0);

    public static final String TAG = CheckHistoryFragment.class.getName();

    public ChecksRecyclerViewAdapter adapter;

    /**
     * Last filter given to applyFilter; while it is null every loaded check is kept.
     */
    public FilterCriteria filter;
    /**
     * Together with layoutReady this gates showTeach: the overlay is tried after the first layout
     * pass if the fragment is visible, or later when it becomes visible.
     */
    public boolean userVisible = false;
    public boolean layoutReady = false;
    /**
     * Distinct service names and payment accounts seen in loaded, unfiltered pages, exposed
     * through the getters below; they are cleared only when reloadItems starts a fresh load.
     */
    public ArrayList<String> cardTitles = new ArrayList<>();
    public ArrayList<String> productIds = new ArrayList<>();

    /**
     * Work queued by applyFilter; the list is created in onCreate and run at the end of
     * onActivityCreated.
     */
    public List<Runnable> pendingActions;

    public ArrayList<String> getProductIds() {
        return productIds;
    }

    public ArrayList<String> getCardTitles() {
        return cardTitles;
    }

    public static CheckHistoryFragment newInstance(List<String> cardIds) {
        CheckHistoryFragment fragment = new CheckHistoryFragment();
        Bundle args = new Bundle();
        // Without ids no key is stored, so onCreate reads null and the fragment never loads.
        if (cardIds != null) {
            ArrayList<String> cardIdsList = new ArrayList<>(cardIds);
            args.putStringArrayList("bKeyCardId", cardIdsList);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_card_history_checks, container, false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardIds = getArguments().getStringArrayList("bKeyCardId");
        // Paging starts at the first page before any load.
        setPage(firstPage);
        pendingActions = new ArrayList<>();
    }

    /**
     * Registers a listener for the next layout pass that marks layout as ready, removes itself so
     * it fires once, and then tries the overlay.
     */
    public final void addLayoutListener() {
        if (rootView != null) {
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            layoutReady = true;
                            if (rootView != null) {
                                rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                showTeach();
                            }
                        }
                    }
            );
        }
    }

    public final void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChecksRecyclerViewAdapter(getBaseActivity(), items);
        // Single mode keeps at most one row swiped open at a time.
        adapter.setMode(Attributes.Mode.Single);
        recyclerView.setAdapter(adapter);
        // Pull to refresh resets to the first page and reloads in replace mode, which drops any
        // appended pages.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CheckHistoryFragment.this.setPage(firstPage);
                CheckHistoryFragment.this.loadItems(false);
            }
        });
    }



    public final void updateEmptyView(){
        // The count includes date header rows, so the empty view appears only when no checks
        // survive filtering.
        vEmptyItem.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before reloadItems, which calls into it.
        setupRecycler();
        // Skips the reload while a request is already running, to avoid a second fetch.
        if(!loading) {
            reloadItems();
        }
        // Iterate over a copy: the queued actions clear the list themselves
        for(Runnable a : new ArrayList<>(pendingActions)){
            a.run();
        }
    }

    /**
     * Scans the rows currently laid out and shows the overlay over the first one whose tag under
     * key 50334085 is Boolean true. It does nothing while the fragment is not visible or when no
     * row carries that tag.
     */
    public final void showTeach() {
        if (userVisible) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                Boolean result = (Boolean) view.getTag(50334085);
                if (result != null && result) {
                    TeachActivity.showTeachOnView(14, rootView, view);
                    return;
                }
            }
        }
    }

    public final void reloadItems() {
        // Cached items are rebound without a network call. Only an empty cache clears the option
        // lists and loads in replace mode.
        if (!items.isEmpty()) {
            adapter.replaceItems(items);
            updateEmptyView();
        } else {
            cardTitles.clear();
            productIds.clear();
            loadItems(false);
        }
    }


    @Override
    public void loadItems(final boolean insert) {
        // When offline, stops the refresh spinner and leaves the list and the loading flag as they
        // are.
        if (!getBaseActivity().isOnline()) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        // Nothing is requested when there are no card ids or no active session.
        if (cardIds != null && cardIds.size() > 0) {
            UserSession session = PriorMobileApp.getAppFromCompanion().getActiveSession();
            if (session == null) {
                return;
            }
            setLoading(true);

            // The callback is kept in loadCallback; insert tells both the loader and the callback
            // whether this page is appended.
            ChecksLoader.loadChecks(getActivity(), cardIds, dateFrom, dateTo, session.getLogin(), insert,
                    loadCallback = new ChecksCallback<HistoryItem>() {

                        @Override
                        public void onSuccess(List<HistoryItem> list) {
                            setLoading(false);
                            // Taken before filtering, so the last page is detected from the raw
                            // response: a page whose checks are all filtered out still counts as
                            // non-empty.
                            final boolean pageEmpty = list.isEmpty();
                            // Options come from unfiltered checks, so the filter screen can still
                            // offer values that the current filter hides.
                            for (int i = 0; i < list.size(); i++) {
                                if (!cardTitles.contains(list.get(i).getServiceName())) {
                                    cardTitles.add(list.get(i).getServiceName());
                                }
                                if (!productIds.contains(list.get(i).getPaymentAccount())) {
                                    productIds.add(list.get(i).getPaymentAccount());
                                }
                            }
                            List<HistoryItem> temp = new ArrayList<>();

                            // The amount filter runs only when amountTo is positive. For example,
                            // from 20 to 100 keeps amounts 20, 50 and 100 and drops 19.99 and 150,
                            // while an amountTo of 0 keeps everything.
                            if (filter != null && filter.getAmountTo() != null && filter.getAmountTo() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getAmount() <= filter.getAmountTo() && list.get(i).getAmount() >= filter.getAmountFrom()) {
                                        temp.add(list.get(i));
                                    }
                                }
                            } else {
                                temp = list;
                            }

                            List<HistoryItem> temp2 = new ArrayList<>();
                            // Each later stage passes the previous list through unchanged when its
                            // criterion is "Все" (or -1 for channel). Otherwise it copies only the
                            // matching checks, narrowing by currency, then service name, then
                            // payment account, then channel.
                            if (filter != null && !filter.getCurrency().equals("Все")) {
                                for (int i = 0; i < temp.size(); i++) {
                                    if (temp.get(i).getCurrency().equals(filter.getCurrency())) {
                                        temp2.add(temp.get(i));
                                    }
                                }
                            } else {
                                temp2 = temp;
                            }

                            List<HistoryItem> temp3 = new ArrayList<>();
                            if (filter != null && !filter.getServiceName().equals("Все")) {
                                for (int i = 0; i < temp2.size(); i++) {
                                    if (temp2.get(i).getServiceName().equals(filter.getServiceName())) {
                                        temp3.add(temp2.get(i));
                                    }
                                }
                            } else {
                                temp3 = temp2;
                            }

                            List<HistoryItem> temp4 = new ArrayList<>();
                            if (filter != null && !filter.getPaymentAccount().equals("Все")) {
                                for (int i = 0; i < temp3.size(); i++) {
                                    if (temp3.get(i).getPaymentAccount().equals(filter.getPaymentAccount())) {
                                        temp4.add(temp3.get(i));
                                    }
                                }
                            } else {
                                temp4 = temp3;
                            }

                            List<HistoryItem> temp5 = new ArrayList<>();
                            if (filter != null && filter.getChannel() != -1) {
                                for (int i = 0; i < temp4.size(); i++) {
                                    if (temp4.get(i).getChannel() == filter.getChannel()) {
                                        temp5.add(temp4.get(i));
                                    }
                                }
                            } else {
                                temp5 = temp4;
                            }


                            list = temp5;
                            // Results that arrive after the fragment has lost its activity are
                            // dropped.
                            if (CheckHistoryFragment.this.getActivity() != null) {
                                // Headers are inserted after filtering, so they group only the
                                // kept checks.
                                list = ChecksRecyclerViewAdapter.insertDateHeaders(list);
                                if (insert) {
                                    // An empty raw page in insert mode ends paging, but the
                                    // resulting list is still appended.
                                    if (pageEmpty) {
                                        onLastPageLoaded();
                                    }
                                    items.addAll(list);
                                    adapter.addItems(list);
                                } else {
                                    // Replace mode adopts the new list and attaches paging to the
                                    // recycler again.
                                    items = list;
                                    adapter.replaceItems(items);
                                    setupPaging(recyclerView);
                                }
                                updateEmptyView();
                                // Ten or fewer rows, headers included, turn load-more off. For
                                // example, 6 checks on 2 days give 8 rows and no further pages.
                                if (items.size() <= 10) {
                                    disableLoadMore();
                                }
                                // Each successful load adds a fresh one-shot listener, so the
                                // overlay check runs against the newly bound rows.
                                addLayoutListener();
                            }
                        }

                        @Override
                        public void onError(MBNetworkException e) {
                            setLoading(false);
                            handleNetworkError(e);
                        }
                    }, TAG
            );
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // Covers layout finishing while the fragment is hidden: becoming visible afterwards tries
        // the overlay.
        if (layoutReady) {
            showTeach();
        }
    }


    @Override
    public void setLoading(boolean loading) {
        // While detached from an activity nothing changes, not even the loading flag.
        if (CheckHistoryFragment.this.getActivity() != null) {
            this.loading = loading;
            vProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
            // Pull to refresh is disabled while a request runs, so it cannot start a second one.
            swipeRefreshLayout.setEnabled(!loading);
            if (!loading) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }

    @OnClick(R.id.fchc_empty_item)
    public void onEmptyViewClicked() {
        // Opens a new payment for the first card, or with null when there is none, replacing the
        // main content frame.
        FragmentNavigator.replaceFragment(getBaseActivity().getAppFragmentManager(), R.id.amaz_content_frame, NewPaymentFragment.newInstanceForCard(cardIds != null && cardIds.size() > 0 ? cardIds.get(0) : null), NewPaymentFragment.TAG);
    }

    @Override
    public void applyFilter(FilterCriteria filter){
        super.applyFilter(filter);
        this.filter = filter;
        // Card ids and dates are replaced only when the filter supplies them, and the dates only
        // as a pair.
        if(filter.getCardIds() != null) {
            cardIds = filter.getCardIds();
        }
        if(filter.getDateFrom() != null && filter.getDateTo() != null) {
            dateFrom = filter.getDateFrom();
            dateTo = filter.getDateTo();
        }
        // The reload is deferred until onActivityCreated. It clears the adapter and items so that
        // reloadItems takes its network branch, then empties the queue, including itself.
        pendingActions.add(new Runnable() {
            @Override
            public void run() {
                adapter.clearItems();
                items.clear();
                reloadItems();
                adapter.notifyDataSetChanged();
                pendingActions.clear();
            }
        });

    }

}
