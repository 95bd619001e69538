package common;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a paged list: when the user scrolls down to within a few items of the end,
 * it asks for the next page once; it asks again only after the list has grown. Pages are counted
 * from 0 (the page already shown), so the first request is for page 1.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /** How many items before the end the next page is asked for. */
    public static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private int currentPage = 0;
    private int requestedAtCount = -1;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Asks for the next page.
     *
     * @param page            number of the page asked for, 1 for the first request
     * @param totalItemsCount number of items in the list when it is asked
     */
    public abstract void onLoadMore(int page, int totalItemsCount);

    /** Takes the list's item count as already requested, e.g. after the list was filled anew. */
    public void setItemCount(int itemCount) {
        requestedAtCount = itemCount;
    }

    /** Starts counting pages again, e.g. after a pull to refresh loaded the first page. */
    public void reset() {
        currentPage = 0;
        requestedAtCount = -1;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy <= 0) {
            return;
        }
        int total = layoutManager.getItemCount();
        int first = layoutManager.findFirstVisibleItemPosition();
        int visible = layoutManager.getChildCount();
        if (total != requestedAtCount && first + visible + VISIBLE_THRESHOLD >= total) {
            requestedAtCount = total;
            currentPage++;
            onLoadMore(currentPage, total);
        }
    }
}
