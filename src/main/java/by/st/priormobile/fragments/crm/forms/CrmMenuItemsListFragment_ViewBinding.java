/*
 * Connects CrmMenuItemsListFragment to its views: the constructor finds the list and progress
 * views by id in the inflated layout and stores them in the fragment, and unbind nulls those
 * fields. Because unbind first drops its target, calling it twice throws IllegalStateException.
 */
package by.st.priormobile.fragments.crm.forms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmMenuItemsListFragment_ViewBinding implements Unbinder {
  private CrmMenuItemsListFragment target;

  public CrmMenuItemsListFragment_ViewBinding(CrmMenuItemsListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fcal_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.vProgress = Utils.findRequiredView(source, R.id.fcal_progress, "field 'vProgress'");
  }

  @Override
  public void unbind() {
    CrmMenuItemsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.vProgress = null;
  }
}
