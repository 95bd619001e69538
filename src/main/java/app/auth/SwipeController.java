package app.auth;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

/**
 * Controls the swipe layout of one list row; the list puts it on the row's view under {@link #TAG}
 * so the row can close its revealed actions.
 */
public class SwipeController {

    /** Tag key under which a row's view holds its controller. */
    public static final int TAG = 83886725;

    private final RecyclerView.Adapter<?> adapter;
    private final View swipeView;

    public SwipeController(RecyclerView.Adapter<?> adapter, View swipeView) {
        this.adapter = adapter;
        this.swipeView = swipeView;
    }

    /** Hides the revealed actions with the animation. */
    public void close() {
        if (swipeView instanceof SwipeLayout) {
            ((SwipeLayout) swipeView).close(true);
        }
    }

    /** Hides the revealed actions at once and redraws the row at the position. */
    public void refresh(int position) {
        if (swipeView instanceof SwipeLayout) {
            ((SwipeLayout) swipeView).close(false);
        }
        if (position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position);
        }
    }
}
