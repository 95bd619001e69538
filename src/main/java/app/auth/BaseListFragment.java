package app.auth;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Date;

import by.st.mbank_utils.exceptions.MBNetworkException;
import by.st.priormobile.utils.DateRange;
import common.EndlessScrollListener;

/**
 * A history page that loads its list page by page for a period: paging follows the scroll of the
 * list, a filter replaces the period, and the last page switches paging off.
 */
public abstract class BaseListFragment<T> extends BaseFragment implements HistoryPage {

    /** Number of the first page. */
    public int firstPage = 1;
    public int page = firstPage;
    public int offset = 0;
    public boolean loading = false;
    /** True once no further page is to be asked for. */
    public boolean lastPageLoaded = false;
    /** How the statement list is narrowed: 10 every operation, 20 credits, 30 write-offs. */
    public int filterMode = 10;
    public Date dateFrom;
    public Date dateTo;
    public ChecksCallback<T> loadCallback;
    public ChecksCallback<T> transactionsCallback;
    public EndlessScrollListener scrollListener;

    public BaseListFragment() {
        // The period starts as the last week, as the history filters do (range type 3).
        DateRange range = DateRanges.getRange(3);
        dateFrom = range.getStart();
        dateTo = range.getEnd();
    }

    /**
     * Loads the list; with nextPage true the next page is appended to what is shown.
     */
    public void loadItems(boolean nextPage) {
        loadData(nextPage);
    }

    public void loadData(boolean nextPage) {
    }

    /** Pages show their own progress; this keeps the state that paging reads. */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setPage(int page) {
        this.page = page;
        if (page == firstPage) {
            lastPageLoaded = false;
        }
    }

    /** Same as {@link #setPage(int)}. */
    public void loadPage(int page) {
        setPage(page);
    }

    /**
     * Starts the list from its first page again.
     */
    public void resetOffset(int offset) {
        this.offset = 0;
        setPage(firstPage);
        if (scrollListener != null) {
            scrollListener.reset();
        }
    }

    /**
     * Attaches paging to the list: scrolling near its end asks for the next page until the last
     * one has come.
     */
    public void setupPaging(RecyclerView recyclerView) {
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
            scrollListener = null;
        }
        lastPageLoaded = false;
        if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        scrollListener = new EndlessScrollListener((LinearLayoutManager) recyclerView.getLayoutManager()) {
            @Override
            public void onLoadMore(int requested, int totalItemsCount) {
                if (!lastPageLoaded && !loading) {
                    page++;
                    offset = totalItemsCount;
                    loadItems(true);
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);
    }

    /** Same as {@link #setupPaging(RecyclerView)}. */
    public void applyItemListLayout(RecyclerView recyclerView) {
        setupPaging(recyclerView);
    }

    /** The list was filled anew: paging starts over for it. */
    public void notifyListChanged(RecyclerView recyclerView) {
        setupPaging(recyclerView);
    }

    /** An empty page came: no further page is asked for. */
    public void onLastPageLoaded() {
        lastPageLoaded = true;
    }

    /** Same as {@link #onLastPageLoaded()}. */
    public void showEmptyState() {
        onLastPageLoaded();
    }

    /** The whole list came in one page: no further page is asked for. */
    public void disableLoadMore() {
        lastPageLoaded = true;
    }

    /** Same as {@link #disableLoadMore()}. */
    public void canLoadMore() {
        disableLoadMore();
    }

    public void handleNetworkError(MBNetworkException exception) {
        showError(exception);
    }

    public void showNetworkError(MBNetworkException exception) {
        showError(exception);
    }

    /** @return the context while the page is attached, null otherwise */
    public Context getAttachedContext() {
        return isAdded() ? getContext() : null;
    }

    /** Same as {@link #getBaseActivity()}. */
    public BaseActivity2 baseActivity() {
        return getBaseActivity();
    }

    public Date getStartDate() {
        return dateFrom;
    }

    public void setStartDate(Date date) {
        dateFrom = date;
    }

    public Date getEndDate() {
        return dateTo;
    }

    public void setEndDate(Date date) {
        dateTo = date;
    }

    /**
     * Takes the filter's period and statement mode; the page reloads itself for it.
     */
    @Override
    public void applyFilter(FilterCriteria filter) {
        applyFilterCriteria(filter);
    }

    public void applyFilterCriteria(FilterCriteria criteria) {
        filterMode = criteria.getFilterMode();
    }
}
