/*
 * Binds the pager fragment's tab layout and pager fields to required views in the inflated layout
 * and checks the type of each. unbind nulls the target first, so a second call throws instead of
 * clearing the fields twice.
 */
package by.st.priormobile.fragments.product.limits;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.mbank_ui.views.DisableScrollViewPager;
import by.st.priormobile.R;

import com.google.android.material.tabs.TabLayout;

public class ProductLimitsPagerFragment_ViewBinding implements Unbinder {

  private ProductLimitsPagerFragment target;

  public ProductLimitsPagerFragment_ViewBinding(ProductLimitsPagerFragment target,
                                                View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.flp_tabs, "field 'tabLayout'", TabLayout.class);
    target.historyPager = Utils.findRequiredViewAsType(source, R.id.flp_pager, "field 'historyPager'",
        DisableScrollViewPager.class);
  }

  @Override
  public void unbind() {
    ProductLimitsPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.historyPager = null;
  }
}
