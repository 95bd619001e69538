/*
 * Assigns StatementDetailsDialog's receclerView from the view tree by the dsd_recycler_view id and
 * clears it on unbind.
 */
package by.st.priormobile.dialogs.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class StatementDetailsDialog_ViewBinding implements Unbinder {
  public StatementDetailsDialog target;

  public StatementDetailsDialog_ViewBinding(StatementDetailsDialog target, View source) {
    this.target = target;

    // Throws if dsd_recycler_view is missing or is not a RecyclerView.
    target.receclerView = Utils.findRequiredViewAsType(source, R.id.dsd_recycler_view, "field 'receclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StatementDetailsDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receclerView = null;
  }
}
