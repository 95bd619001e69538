/*
 * Assigns the TabLayout and the pager of AutoPaymentCreateTabFragment from its layout and sets
 * them back to null on unbind. The view lookups fail at bind time if either view is missing, and a
 * second unbind throws IllegalStateException.
 */
package by.st.priormobile.fragments.autopayment.create;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.mbank_ui.views.DisableScrollViewPager;
import by.st.priormobile.R;

import com.google.android.material.tabs.TabLayout;

public class AutoPaymentCreateTabFragment_ViewBinding implements Unbinder {
  public AutoPaymentCreateTabFragment target;

  public AutoPaymentCreateTabFragment_ViewBinding(AutoPaymentCreateTabFragment target,
      View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.facm_tabs, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.facm_pager, "field 'pager'", DisableScrollViewPager.class);
  }

  @Override
  public void unbind() {
    AutoPaymentCreateTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pager = null;
  }
}
