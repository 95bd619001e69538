/*
 * Attaches views from the inflated layout to the fields of AdditionalCardsFragment, and detaches
 * them again in unbind.
 */
package by.st.priormobile.fragments.product.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class AdditionalCardsFragment_ViewBinding implements Unbinder {
  public AdditionalCardsFragment target;

  public AdditionalCardsFragment_ViewBinding(AdditionalCardsFragment target, View source) {
    this.target = target;

    // Required lookup: a layout without this id makes binding throw, because setupRecycler and
    // LoadCallback use this view unconditionally.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeToRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Optional lookup: when the list id is absent, the field is left null.
    target.additionalCardsList = Utils.findOptionalViewAsType(source, R.id.additionalCardsList, "field 'additionalCardsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdditionalCardsFragment target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.additionalCardsList = null;
  }
}
