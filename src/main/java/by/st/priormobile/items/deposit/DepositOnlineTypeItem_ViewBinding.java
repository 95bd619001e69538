/*
 * Looks up the name text view for a DepositOnlineTypeItem row and sets it to null on unbind.
 */
package by.st.priormobile.items.deposit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class DepositOnlineTypeItem_ViewBinding implements Unbinder {
  public DepositOnlineTypeItem target;

  public DepositOnlineTypeItem_ViewBinding(DepositOnlineTypeItem target, View source) {
    this.target = target;

    // Throws if the layout has no idot_name view or if that view is not a TextView.
    target.name = Utils.findRequiredViewAsType(source, R.id.idot_name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    DepositOnlineTypeItem target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
