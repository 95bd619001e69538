package by.welvanix.products.card.funding.check;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

/**
 * Binds the fragment's view fields from the inflated layout and clears them on unbind. A second
 * unbind throws, so it must run at most once.
 */
public final class FundingCardChecksFragment_ViewBinding implements Unbinder {
  public FundingCardChecksFragment fragment;

  public FundingCardChecksFragment_ViewBinding(FundingCardChecksFragment fragment, View source) {
    this.fragment = fragment;
    // Each lookup throws if the id is absent or the view has another type. The quoted text names
    // the field in that error.
    fragment.rootView = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootView'", FrameLayout.class);
    fragment.itemList = Utils.findRequiredViewAsType(source, R.id.itemList, "field 'itemList'", RecyclerView.class);
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // No cast here, so emptyView and progressView accept any View type.
    fragment.emptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    fragment.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
  }

  @Override
  public void unbind() {
    FundingCardChecksFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.rootView = null;
    fragment.itemList = null;
    fragment.swipeRefreshLayout = null;
    fragment.emptyView = null;
    fragment.progressView = null;
  }
}
