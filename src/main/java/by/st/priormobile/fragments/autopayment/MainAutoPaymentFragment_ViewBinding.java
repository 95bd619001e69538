/*
 * Looks up the tab layout, the pager and the empty state container in the inflated view by id and
 * stores them in the fragment's fields. unbind clears them again.
 */
package by.st.priormobile.fragments.autopayment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.mbank_ui.views.DisableScrollViewPager;
import by.st.priormobile.R;

import com.google.android.material.tabs.TabLayout;

public class MainAutoPaymentFragment_ViewBinding implements Unbinder {
  private MainAutoPaymentFragment target;

  public MainAutoPaymentFragment_ViewBinding(MainAutoPaymentFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent; the typed lookups also fail when the view has another
    // class.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.fam_tabs, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.fam_pager, "field 'pager'", DisableScrollViewPager.class);
    // The empty container is bound as a plain View, so no type check is made.
    target.emptyScreenContainer = Utils.findRequiredView(source, R.id.emptyScreenContainer, "field 'emptyScreenContainer'");
  }

  @Override
  public void unbind() {
    MainAutoPaymentFragment target = this.target;
    // Unbinding is allowed once, and a repeated call throws instead of clearing fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pager = null;
    target.emptyScreenContainer = null;
  }
}
