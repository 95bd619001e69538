/*
 * Attaches a BankCodeItem's three text views, found in a row view by id, and detaches them on
 * unbind; each binding object serves one target and can be cleared only once.
 */
package by.st.priormobile.items.payments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class BankCodeItem_ViewBinding implements Unbinder {
  public BankCodeItem target;

  public BankCodeItem_ViewBinding(BankCodeItem target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and names
    // the field in the message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.ibc_name, "field 'tvName'", TextView.class);
    target.tvBic = Utils.findRequiredViewAsType(source, R.id.ibc_bic, "field 'tvBic'", TextView.class);
    target.tvUnur = Utils.findRequiredViewAsType(source, R.id.ibc_unur, "field 'tvUnur'", TextView.class);
  }

  @Override
  public void unbind() {
    BankCodeItem target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvBic = null;
    target.tvUnur = null;
  }
}
