package common;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll listener of a paged list: when the user scrolls down to within a few items of the end,
 * it asks for the next page once; the request is asked again only after the list has grown.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /** How many items before the end the next page is asked for. */
    public static final int VISIBLE_THRESHOLD = 5;

    private final LinearLayoutManager layoutManager;
    private int requestedAtCount = -1;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Asks for the next page.
     *
     * @param firstVisibleItem position of the first visible item
     * @param visibleItemCount number of items on the screen
     */
    public abstract void onLoadMore(int firstVisibleItem, int visibleItemCount);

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
            onLoadMore(first, visible);
        }
    }
}
