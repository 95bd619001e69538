/*
 * Looks up the three TextViews of an instalment row by id in the inflated source view, stores them
 * in the item's public fields, and clears them again on unbind. The lookups happen in the
 * constructor, so the item can be bound only after this object exists.
 */
package by.st.priormobile.items.credit;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CreditInstalmentItem_ViewBinding implements Unbinder {
  public CreditInstalmentItem target;

  public CreditInstalmentItem_ViewBinding(CreditInstalmentItem target, View source) {
    this.target = target;

    target.sum = Utils.findRequiredViewAsType(source, R.id.ii_sum, "field 'sum'", TextView.class);
    target.percent = Utils.findRequiredViewAsType(source, R.id.ii_percent, "field 'percent'", TextView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.ii_transh_id, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    CreditInstalmentItem target = this.target;
    // A second unbind finds target already null and throws; target is nulled before the fields so
    // the item keeps no view references afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sum = null;
    target.percent = null;
    target.text = null;
  }
}
