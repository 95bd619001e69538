/*
 * Fills a PaymentSelectAccountItem's title and description views from a row view by id, and clears
 * them on unbind, which may run only once per binding.
 */
package by.st.priormobile.items.payments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class PaymentSelectAccountItem_ViewBinding implements Unbinder {
  public PaymentSelectAccountItem target;

  public PaymentSelectAccountItem_ViewBinding(PaymentSelectAccountItem target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ipsa_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.ipsa_description, "field 'tvDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is set to null, so its views can still be
    // cleared after the binding lets it go.
    PaymentSelectAccountItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
  }
}
