/*
 * Connects DepositOnlineTypeFragment's two annotated fields to views found in the inflated layout,
 * and clears them again on unbind.
 */
package by.st.priormobile.fragments.product.deposit.open;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class DepositOnlineTypeFragment_ViewBinding implements Unbinder {
  private DepositOnlineTypeFragment target;

  /**
   * Fails fast if either required id is missing from the layout; the description string names the
   * field in that error.
   */
  public DepositOnlineTypeFragment_ViewBinding(DepositOnlineTypeFragment target, View source) {
    this.target = target;

    target.depositTypes = Utils.findRequiredViewAsType(source, R.id.fdot_deposit_types, "field 'depositTypes'", RecyclerView.class);
    target.emptyScreen = Utils.findRequiredView(source, R.id.fdot_empty_screen, "field 'emptyScreen'");
  }

  @Override
  public void unbind() {
    DepositOnlineTypeFragment target = this.target;
    // A second unbind throws instead of silently succeeding, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.depositTypes = null;
    target.emptyScreen = null;
  }
}
