/*
 * Connects StatementHistoryFragment to its layout: the constructor looks up five views by id,
 * requires each to be present, and assigns them to the fragment's fields. It also routes clicks on
 * the empty item to onEmptyViewClicked through a debouncing listener. unbind reverses this by
 * clearing the fields and the click listener, and it can succeed only once.
 */
package by.st.priormobile.fragments.history;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class StatementHistoryFragment_ViewBinding implements Unbinder {
  public StatementHistoryFragment target;

  /**
   * The empty item is also held here so unbind can remove its click listener after the fragment's
   * field is cleared.
   */
  public View emptyItemView;

  public StatementHistoryFragment_ViewBinding(StatementHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fchs_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fchs_swipeRefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fchs_empty_item, "field 'vEmptyItem' and method 'onEmptyViewClicked'");
    target.vEmptyItem = view;
    emptyItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEmptyViewClicked();
      }
    });
    target.vProgress = Utils.findRequiredView(source, R.id.fchs_progress, "field 'vProgress'");
    target.tvDebug = Utils.findRequiredViewAsType(source, R.id.fchs_debug, "field 'tvDebug'", TextView.class);
  }

  @Override
  public void unbind() {
    StatementHistoryFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.vEmptyItem = null;
    target.vProgress = null;
    target.tvDebug = null;

    emptyItemView.setOnClickListener(null);
    emptyItemView = null;
  }
}
