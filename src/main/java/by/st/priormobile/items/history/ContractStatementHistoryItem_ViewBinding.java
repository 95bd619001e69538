/*
 * Looks up the amount, date and icon views of a ContractStatementHistoryItem in the row view and
 * stores them in its fields. unbind drops the target first and then nulls all three. Each lookup
 * fails with an error naming the field when the view is absent or of another type.
 */
package by.st.priormobile.items.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ContractStatementHistoryItem_ViewBinding implements Unbinder {
  public ContractStatementHistoryItem target;

  public ContractStatementHistoryItem_ViewBinding(ContractStatementHistoryItem target, View source) {
    this.target = target;

    target.amount = Utils.findRequiredViewAsType(source, R.id.icoh_amount, "field 'amount'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.icoh_date, "field 'date'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.icoh_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContractStatementHistoryItem target = this.target;
    // Unbinding a cleared binding throws, so each binding can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amount = null;
    target.date = null;
    target.ivIcon = null;
  }
}
