/*
 * Assigns a FastPaymentItem's icon, name and account views from a row view by id, and clears them
 * on unbind, after which this binding cannot be used again.
 */
package by.st.priormobile.items.payments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class FastPaymentItem_ViewBinding implements Unbinder {
  public FastPaymentItem target;

  public FastPaymentItem_ViewBinding(FastPaymentItem target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.ifp_icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.ifp_name, "field 'name'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.ifp_account, "field 'account'", TextView.class);
  }

  @Override
  public void unbind() {
    FastPaymentItem target = this.target;
    // A second unbind throws because the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.account = null;
  }
}
