/*
 * Connects CheckHistoryFragment's view fields to the views found by id in the inflated layout.
 * Clicks on the empty view are forwarded to onEmptyViewClicked through a debouncing listener.
 * unbind reverses this exactly once: it nulls the fields and detaches the click listener, and a
 * second call throws.
 */
package by.st.priormobile.fragments.history;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CheckHistoryFragment_ViewBinding implements Unbinder {
    public CheckHistoryFragment target;

    /**
     * Kept here so unbind can still remove the click listener after the target's own field has
     * been cleared.
     */
    public View emptyItemView;

    public CheckHistoryFragment_ViewBinding(final CheckHistoryFragment target, View source) {
        this.target = target;

        View view;
        target.rootView = Utils.findRequiredViewAsType(source, R.id.fchc_root_layout, "field 'rootView'", FrameLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fchc_recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fchc_swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.fchc_empty_item, "field 'vEmptyItem' and method 'onEmptyViewClicked'");
        target.vEmptyItem = view;
        emptyItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEmptyViewClicked();
            }
        });
        target.vProgress = Utils.findRequiredView(source, R.id.fchc_progress, "field 'vProgress'");
    }

    @Override
    public void unbind() {
        CheckHistoryFragment target = this.target;
        // The target is nulled right after this check, so only the first unbind gets past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.vEmptyItem = null;
        target.vProgress = null;

        emptyItemView.setOnClickListener(null);
        emptyItemView = null;
    }
}
