/*
 * Binds a currency page's list and refresh layout into the adapter's fields and clears them on
 * unbind; each new binding replaces whatever an earlier page bound.
 */
package by.st.priormobile.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CurrencyViewPagerAdapter_ViewBinding implements Unbinder {
  public CurrencyViewPagerAdapter target;

  public CurrencyViewPagerAdapter_ViewBinding(CurrencyViewPagerAdapter target, View source) {
    this.target = target;

    // A missing id or a wrong view class fails here with an exception naming the field.
    target.currencyRecycler = Utils.findRequiredViewAsType(source, R.id.currency_recycler, "field 'currencyRecycler'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CurrencyViewPagerAdapter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the bindings as cleared, so a second unbind throws.
    this.target = null;

    target.currencyRecycler = null;
    target.swipeRefreshLayout = null;
  }
}
