/*
 * Assigns a PaymentServiceListItem's title and node-path views from a row view by id, and sets
 * them to null on unbind, which throws if the binding was already cleared.
 */
package by.st.priormobile.items.payments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class PaymentServiceListItem_ViewBinding implements Unbinder {
  public PaymentServiceListItem target;

  public PaymentServiceListItem_ViewBinding(PaymentServiceListItem target, View source) {
    this.target = target;

    // Each lookup throws with the field name if the id is missing or the view is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.fipsl_title, "field 'title'", TextView.class);
    target.tvNodPath = Utils.findRequiredViewAsType(source, R.id.fipsl_nod_path, "field 'tvNodPath'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentServiceListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tvNodPath = null;
  }
}
