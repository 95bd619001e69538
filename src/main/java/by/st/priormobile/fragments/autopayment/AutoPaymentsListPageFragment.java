/*
 * Shows the user's auto payments as a paged, pull-to-refresh list split into status sections, and
 * lets each row change status or be deleted. Pages come from PaymentsApi through loadPayments:
 * page 1 replaces the shared payments list and later pages append to it. buildItems turns payments
 * into header and row items and rebuilds paymentsByStatus as it goes. Status changes and deletions
 * edit paymentsByStatus and the controller's items in place rather than reloading.
 * onActivityCreated must run setupList before refreshContent, since the controller and scroll
 * listener are made there.
 */
package by.st.priormobile.fragments.autopayment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.PriorMobileApp;
import by.st.priormobile.R;
import by.st.priormobile.activities.TeachActivity;
import by.st.priormobile.fragments.autopayment.filter.AutoPaymentFilterFragment;
import by.st.priormobile.items.autopayment.AutoPaymentHeaderItem;
import by.st.priormobile.items.autopayment.AutoPaymentListSwipeItem;
import by.st.priormobile.utils.collections.map.ExtendedHashMap;

import com.pnikosis.materialishprogress.ProgressWheel;

import app.auth.AutoPayment;
import app.auth.BaseFragment;
import app.auth.ConfirmCallback;
import app.auth.ConfirmDialog;
import app.auth.EmptyMarker;
import common.EndlessScrollListener;
import app.auth.GeoObjectsListener;
import app.auth.PaymentListController;
import app.auth.PaymentsApi;
import app.auth.PaymentsPage;
import app.auth.ResultCallback;
import app.auth.SwipeableListItem;
import org.greenrobot.eventbus.Subscribe;
import app.auth.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The fragment stays registered with the app's dependencies from onCreate until onDestroy, longer
 * than its view exists, so most view-touching methods check a view field for null first.
 */
public class AutoPaymentsListPageFragment extends BaseFragment implements GeoObjectsListener {
    @BindView(R.id.faa_auto_payment_all)
    public RecyclerView recyclerView;
    @BindView(R.id.faa_progress)
    public ProgressWheel progressWheel;
    @BindView(R.id.faa_swipeRefresh)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.faa_root_layout)
    public View rootLayout;
    @BindView(R.id.emptySearchContainer)
    public View nothingFoundInfoContainer;
    @BindView(R.id.emptyScreenContainer)
    public View emptyScreen;
    @BindView(R.id.dataViewContainer)
    public View dataViewContainer;
    /**
     * One listener instance is shared by every row item; each callback is given the row's position
     * in the controller's items at the time of the swipe.
     */
    public PaymentActionListener actionListener = new PaymentActionListener();
    public PageListener callback;
    /**
     * Holds every payment loaded so far across pages, in arrival order. paymentsByStatus holds
     * only those whose status the current exchanger lists.
     */
    public List<AutoPayment> payments = new ArrayList<>();
    public PaymentListController listController;
    /**
     * Replaced by each buildItems call and then edited in place by status changes and deletions,
     * so its group sizes match the rows shown, which computeNewPosition relies on.
     */
    public ExtendedHashMap<Integer, List<AutoPayment>> paymentsByStatus;
    /**
     * A new listener is made on every setupList call.
     */
    public EndlessScrollListener scrollListener;
    /** The last page loaded from the server; scrolling to the end asks for the one after it. */
    public int lastPage;
    /**
     * Kept only in this field and not in the arguments, so a fragment recreated by the system has
     * null here and getStatusExchanger falls back to its default.
     */
    public AutoPaymentFilterFragment.StatusExchanger statusExchanger;

    /**
     * The card id is stored in the arguments under "bKeyCardId", so it survives recreation, unlike
     * the exchanger.
     */
    public static AutoPaymentsListPageFragment newInstance(AutoPaymentFilterFragment.StatusExchanger statusExchanger, String bKeyCardId) {
        AutoPaymentsListPageFragment myFragment = new AutoPaymentsListPageFragment();
        Bundle args = new Bundle();
        args.putString("bKeyCardId", bKeyCardId);
        myFragment.setArguments(args);
        myFragment.statusExchanger = statusExchanger;
        return myFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupList runs first so listController and the scroll listener exist. refreshContent
        // then redraws from the payments already held, for example after the view is recreated
        // with the controller kept.
        setupList();
        refreshContent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        PriorMobileApp.getAppFromCompanion().getDependencies().register(this);
    }

    /**
     * A later page (already appended to payments) is shown with the pages before it, the rows
     * grouped by status again.
     */
    public final void applyPaymentsPage(PaymentsPage page) {
        // Rows are rebuilt from the whole payments list, which is why the caller appends the page
        // before calling. setItems replaces the controller's list rather than adding to it.
        if (listController != null) {
            listController.setItems(buildItems(payments));
            listController.notifyDataSetChanged();
        }
    }

    public final void updateEmptyState() {
        if (recyclerView != null) {
            // emptyState ends up true only when there is an active session holding at least one
            // card. With no session, or no cards, the empty screen stays hidden.
            boolean emptyState = false;
            UserSession activeSession = PriorMobileApp.getAppFromCompanion().getActiveSession();
            if (activeSession != null) {
                emptyState = true;
                if (activeSession.getCards().isEmpty()) {
                    emptyState = false;
                }
            }
            // True only when a controller exists and holds no items, so before setupList the
            // recycler stays visible.
            boolean list = listController != null && listController.getItems().isEmpty();
            emptyScreen.setVisibility(list && emptyState ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(list && emptyState ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_autopayment_all, container, false);
    }

    public final List<SwipeableListItem> buildItems(List<AutoPayment> payments) {
        List<SwipeableListItem> items = new ArrayList<>();
        // Side effect: paymentsByStatus is replaced with the fresh grouping, which the row action
        // callbacks later edit.
        paymentsByStatus = groupByStatus(payments);
        for (Map.Entry<Integer, List<AutoPayment>> entry : paymentsByStatus.entrySet()) {
            List<AutoPayment> list = entry.getValue();

            // A header is added only for non-empty groups whose status is not 0, so status-0 rows
            // sit under no header. For example, {1:[a,b], 2:[]} yields header 1, a, b, and nothing
            // for status 2.
            if (list.size() > 0 && entry.getKey() != 0) {
                items.add(new AutoPaymentHeaderItem(getString(AutoPayment.getStatusTextRes(entry.getKey())),
                        entry.getKey()));
            }
            AutoPaymentListSwipeItem.ItemClickListener onClickListener = new AutoPaymentListSwipeItem.ItemClickListener() {
                @Override
                public void onItemClick(AutoPayment autoPayment) {
                    // The cast requires this fragment to be nested in a MainAutoPaymentFragment;
                    // any other parent makes the click throw.
                    MainAutoPaymentFragment parentFragment = (MainAutoPaymentFragment) getParentFragment();
                    parentFragment.showInfo(autoPayment.getId());
                }
            };
            for (AutoPayment payment : list) {
                items.add(new AutoPaymentListSwipeItem(payment, actionListener, onClickListener));
            }
        }
        return items;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PriorMobileApp.getAppFromCompanion().getDependencies().unregister(this);
    }

    public final AutoPaymentFilterFragment.StatusExchanger getStatusExchanger() {
        // A new default exchanger is made on each call while the field is null.
        return statusExchanger == null ? new AutoPaymentFilterFragment.DefaultStatusExchanger() : statusExchanger;
    }

    public final boolean hasPaymentsInFilter() {
        // True when at least one loaded payment has a status the filter lists. An empty payments
        // list gives false, which callers test separately before showing the "nothing found" view.
        for (Integer status : getStatusExchanger().getStatuses()) {
            for (AutoPayment payment : payments) {
                if (payment.getStatus() == status) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void showTeachTip() {
        if (rootLayout != null) {
            // The tip needs laid-out row views, so it waits for the next layout pass of the root.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (rootLayout != null) {
                                // Removed on its first call so the tip is shown at most once per
                                // showTeachTip call.
                                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // Point the tip at the first payment row below the header
                                if (listController.getItemCount() > 1) {
                                    SwipeableListItem item = listController.getItem(1);
                                    // Nothing is shown unless item 1 is a payment row whose view
                                    // is already created.
                                    if (item instanceof AutoPaymentListSwipeItem) {
                                        View view = ((AutoPaymentListSwipeItem) item).getItemView();
                                        if (view != null) {
                                            TeachActivity.showTeach(getActivity(), 6, view);
                                        }
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * On the first call this creates the controller and starts loading page 1. On later calls it
     * keeps the existing rows, and scrolling goes on from the last page loaded.
     */
    public final void setupList() {
        if (listController == null) {
            listController = new PaymentListController(getActivity());
            loadPayments(1);
        }

        // The adapter, refresh listener, layout manager and scroll listener are attached on every
        // call, because the views are new after the view is recreated.
        recyclerView.setAdapter(listController);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The scroll listener is reset before page 1 is reloaded so its own counting
                // starts over along with the list.
                scrollListener.reset();
                loadPayments(1);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        scrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // The listener counts its pages afresh when the view is recreated, so the page
                // after the last one loaded is asked for.
                loadPayments(lastPage + 1);
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    public final void loadPayments(final int page) {
        showProgress(true);
        // A Handler made here posts to the current thread's looper, so with zero delay the request
        // runs on a later pass rather than inside the caller. By then the fragment may be
        // detached, hence the activity check.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                PaymentsApi.PaymentsRequest request = new PaymentsApi.PaymentsRequest(page, 0, 0);
                PaymentsApi.loadPayments(getActivity(), request, new ResultCallback<PaymentsPage>() {
                    @Override
                    public void onError(MBNetworkException exception) {
                        showError(exception);
                        // lastPage is left unchanged on error, so the next load-more asks for the
                        // same page again.
                        showProgress(false);
                    }

                    @Override
                    public void onSuccess(PaymentsPage result) {
                        // Data, lastPage and the tip are touched only while the fragment is
                        // attached, but progress and empty state are still updated after, since
                        // those methods check their views.
                        if (isAdded()) {
                            // Page 1 replaces payments and all rows, and tells the callback
                            // whether there is anything to filter. Later pages append to payments.
                            if (page == 1) {
                                if (callback != null) {
                                    callback.onPageLoaded(!result.getPayments().isEmpty());
                                }
                                payments.clear();
                                payments.addAll(result.getPayments());
                                refreshItems(result.getPayments());
                            } else {
                                payments.addAll(result.getPayments());
                                applyPaymentsPage(result);
                            }
                            // Set only after a page has been applied, so onLoadMore always asks
                            // for the page after the last one that arrived.
                            lastPage = page;
                            showTeachTip();
                        }
                        showProgress(false);
                        updateEmptyState();
                        // Payments exist but none match the current status filter, so the "nothing
                        // found" view is shown. Otherwise it is hidden.
                        if (nothingFoundInfoContainer != null) {
                            nothingFoundInfoContainer.setVisibility(!payments.isEmpty() && !hasPaymentsInFilter() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
            }
        }, 0);
    }

    public final ExtendedHashMap<Integer, List<AutoPayment>> groupByStatus(List<AutoPayment> list) {
        // Produces one entry per exchanger status, even when its list is empty, and drops payments
        // of any other status. For example, statuses [1,2] with payments of statuses 1, 3, 1 give
        // {1:[first, third], 2:[]}.
        ExtendedHashMap<Integer, List<AutoPayment>> map = new ExtendedHashMap<>();
        for (Integer status : getStatusExchanger().getStatuses()) {
            List<AutoPayment> items = new ArrayList<>();
            for (AutoPayment payment : list) {
                if (payment.getStatus() == status) {
                    items.add(payment);
                }
            }
            map.put(status, items);
        }
        return map;
    }

    public final void refreshItems(List<AutoPayment> models) {
        if (listController != null) {
            // Clears and refills the controller's own list, where applyPaymentsPage hands it a new
            // list through setItems.
            listController.getItems().clear();
            listController.addItems(buildItems(models));
            listController.notifyDataSetChanged();
        }
    }

    public void setCallback(PageListener callback) {
        this.callback = callback;
    }

    public final void refreshContent() {
        refreshItems(payments);
        updateEmptyState();
        // This only ever shows the "nothing found" view. Hiding it is left to the success path of
        // loadPayments.
        if (!payments.isEmpty() && !hasPaymentsInFilter()) {
            nothingFoundInfoContainer.setVisibility(View.VISIBLE);
        }
    }


    @Subscribe
    public void updatePayments(EmptyMarker t) {
        // Any EmptyMarker event delivered here reloads the list from page 1.
        loadPayments(1);
    }

    @Override
    public void showProgress(boolean show) {
        // A null progressWheel stands for all views being unbound, so the other views are used
        // unchecked.
        if (progressWheel != null) {
            progressWheel.setVisibility(show ? View.VISIBLE : View.GONE);
            dataViewContainer.setVisibility(show ? View.GONE : View.VISIBLE);
            // The pull-to-refresh spinner is stopped whether loading starts or ends, so only
            // progressWheel shows a load in progress.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * onPageLoaded is given whether page 1 held any payments. onEmpty is called when a deletion
     * leaves no payment rows.
     */
    public interface PageListener {
        void onPageLoaded(boolean hasMoreData);

        void onEmpty();
    }

    /**
     * Row actions that call the server and then patch paymentsByStatus and the controller's items
     * in place, without reloading the list.
     */
    public class PaymentActionListener {
        /**
         * Обработчик изменения статуса
         */
        public void onStatusChange(final AutoPayment payment, int newStatus, final int position) {
            setLoading(true);
            PaymentsApi.changeStatus(getActivity(), newStatus, payment.getId(), new ResultCallback<Boolean>() {
                @Override
                public void onError(MBNetworkException exception) {
                    setLoading(false);
                    showError(exception);
                }

                @Override
                public void onSuccess(Boolean result) {
                    // A false result leaves the list untouched and only clears the loading state.
                    if (result) {
                        ((AutoPaymentListSwipeItem) listController.getItem(position)).resetSwipeState();

                        // Computed before the payment leaves its old group, so the counts still
                        // include it. computeNewPosition allows for that.
                        int newPosition = computeNewPosition(payment.getStatus(), newStatus);
                        int oldStatus = payment.getStatus();

                        // Uses the payment's old status, since setStatus runs only after the
                        // groups are edited.
                        paymentsByStatus.getOrDefault(payment.getStatus(), new ArrayList<>()).remove(payment);

                        // Both flags are taken before the payment is added. clearOld means its old
                        // section is now empty. clearNew means the target section had no rows, so
                        // a header is needed.
                        boolean clearOld = paymentsByStatus.getOrDefault(payment.getStatus(), new ArrayList<>()).size() == 0;
                        boolean clearNew = paymentsByStatus.getOrDefault(newStatus, new ArrayList<>()).size() == 0;

                        paymentsByStatus.getOrDefault(newStatus, new ArrayList<>()).add(payment);
                        payment.setStatus(newStatus);

                        setLoading(false);
                        listController.notifyItemChanged(position);
                        List<SwipeableListItem> items = listController.getItems();
                        // Removing first shifts later rows up by one. newPosition already accounts
                        // for that shift.
                        items.add(newPosition, items.remove(position));
                        if (clearNew) {
                            // The header goes in at newPosition and pushes the moved row one place
                            // down, under it.
                            items.add(newPosition, new AutoPaymentHeaderItem(getString(AutoPayment.getStatusTextRes(newStatus)),
                                    newStatus));
                        }

                        if (clearOld) {
                            // The old section's header is found by status, not by position,
                            // because the move and the header insert have shifted the indices.
                            items.remove(findHeader(oldStatus));
                        }

                        // A header may have come or gone beside the move, so all rows are redrawn.
                        listController.notifyDataSetChanged();
                    } else {
                        setLoading(false);
                    }
                }

                public final SwipeableListItem findHeader(int oldStatus) {
                    return findSectionHeader(listController.getItems(), oldStatus);
                }

                // Places the row at the end of its new section. Status 1: rows plus header, e.g. 2
                // rows gives 3 (header 0, rows 1-2). Status 2: both sections' rows and headers,
                // minus one when moving up from a lower status, because the removal shifts section
                // 2 up. With 2 rows in status 1 and 3 in status 2, moving 1→2 gives 2+3+1+1-1=6,
                // the slot after the last status-2 row. Status 3: count minus one, which after the
                // removal is the end of the list.
                public final int computeNewPosition(int oldStatus, int newStatus) {
                    int position = -1;
                    if (newStatus == 1) {
                        position = paymentsByStatus.getOrDefault(1, new ArrayList<>()).size() + (paymentsByStatus.
                                getOrDefault(1, new ArrayList<>()).size() > 0 ? 1 : 0);
                    } else if (newStatus == 2) {
                        position = paymentsByStatus.getOrDefault(1, new ArrayList<>()).size() +
                                paymentsByStatus.getOrDefault(2, new ArrayList<>()).size() +
                                (paymentsByStatus.getOrDefault(1, new ArrayList<>()).size() > 0 ? 1 : 0) +
                                (paymentsByStatus.getOrDefault(2, new ArrayList<>()).size() > 0 ? 1 : 0);
                        position = oldStatus < newStatus ? position - 1 : position;
                    } else if (newStatus == 3) {
                        position = listController.getItemCount() - 1;
                    }
                    return position;
                }
            });
        }

        public void onDelete(final AutoPayment payment, final int position) {
            // The dialog names the payment by its title and subtitle. Nothing is sent unless the
            // user confirms.
            ConfirmDialog confirmDialog = new ConfirmDialog(getActivity(), payment.getTitle() + " " + payment.getSubtitle(), new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    setLoading(true);
                    // Deleting is a status change to 4 on the server.
                    PaymentsApi.changeStatus(getActivity(), 4, payment.getId(), new ResultCallback<Boolean>() {
                        @Override
                        public void onError(MBNetworkException exception) {
                            setLoading(false);
                            showError(exception);
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            if (result) {
                                ((AutoPaymentListSwipeItem) listController.getItem(position)).resetSwipeState();

                                paymentsByStatus.getOrDefault(payment.getStatus(), new ArrayList<>()).remove(payment);
                                // Unlike a status change, which keeps the payment and updates its
                                // status, a deletion also drops it from payments.
                                payments.remove(payment);

                                setLoading(false);
                                List<SwipeableListItem> items = listController.getItems();
                                items.remove(position);

                                boolean rowsChanged = false;
                                // Its section header goes only when that section has no rows left.
                                if (paymentsByStatus.getOrDefault(payment.getStatus(), new ArrayList<>()).isEmpty()) {
                                    SwipeableListItem header = findSectionHeader(items, payment.getStatus());
                                    if (header != null) {
                                        items.remove(header);
                                        rowsChanged = true;
                                    }
                                }

                                // When only headers, or nothing, remain, the list is emptied
                                // entirely and the callback is told.
                                if (checkOnlyHeaders(items)) {
                                    items.clear();
                                    rowsChanged = true;
                                    if (callback != null) {
                                        callback.onEmpty();
                                    }
                                }
                                // A full redraw is needed when headers were removed or the list
                                // was cleared. Otherwise only the single removal is announced.
                                if (rowsChanged) {
                                    listController.notifyDataSetChanged();
                                } else {
                                    listController.notifyItemRemoved(position);
                                }
                                updateEmptyState();
                            } else {
                                setLoading(false);
                            }
                        }
                    });
                }
            }, getString(R.string.autopayments_confirm_yes), null, getString(R.string.autopayments_confirm_no),
                    getString(R.string.autopayments_delete_question));
            confirmDialog.show();
        }

        /**
         * Returns the first header whose section id matches, or null when none does.
         */
        private SwipeableListItem findSectionHeader(List<SwipeableListItem> items, int status) {
            for (SwipeableListItem item : items) {
                if (item instanceof AutoPaymentHeaderItem && ((AutoPaymentHeaderItem) item).getSectionId() == status) {
                    return item;
                }
            }
            return null;
        }

        /**
         * True for an empty list or one holding only headers. Lists of more than four items give
         * false without being scanned. For example, [header 1, header 2] gives true and [header 1,
         * row] gives false.
         */
        public final boolean checkOnlyHeaders(List<SwipeableListItem> items) {
            if (items.isEmpty()) {
                return true;
            }
            if (items.size() > 4) {
                return false;
            }
            boolean onlyHeaders = true;
            for (SwipeableListItem item : items) {
                onlyHeaders = onlyHeaders && (item instanceof AutoPaymentHeaderItem);
            }
            return onlyHeaders;
        }
    }
}
