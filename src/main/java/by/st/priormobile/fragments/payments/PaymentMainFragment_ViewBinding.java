/*
 * Butter Knife binding: its constructor finds the recycler and progress views in the inflated
 * layout and assigns them to PaymentMainFragment's fields, and unbind clears them. A second unbind
 * throws IllegalStateException because the target is nulled on the first.
 */
package by.st.priormobile.fragments.payments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class PaymentMainFragment_ViewBinding implements Unbinder {
  public PaymentMainFragment target;

  @UiThread
  public PaymentMainFragment_ViewBinding(PaymentMainFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fpm_recycler, "field 'recyclerView'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressLayout = null;
  }
}
