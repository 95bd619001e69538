/*
 * Binds the fragment's recycler by id when constructed and clears it on unbind; the target is
 * nulled first, so unbinding twice throws IllegalStateException.
 */
package by.st.priormobile.fragments.product.credit;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CreditChoosePaymentTypeFragment_ViewBinding implements Unbinder {
  public CreditChoosePaymentTypeFragment target;

  public CreditChoosePaymentTypeFragment_ViewBinding(CreditChoosePaymentTypeFragment target,
      View source) {
    this.target = target;

    // Throws, naming recyclerView, if the layout lacks fpm_recycler or that view is not a
    // RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fpm_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CreditChoosePaymentTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
