/*
 * Assigns the grid fragment's RecyclerView from the inflated layout by id. unbind sets it back to
 * null and throws if the binding was already cleared.
 */
package by.st.priormobile.fragments.crm.forms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmGridFragment_ViewBinding implements Unbinder {
  public CrmGridFragment target;

  public CrmGridFragment_ViewBinding(CrmGridFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fcg_container, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CrmGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first is what makes any second unbind fail.
    this.target = null;

    target.recyclerView = null;
  }
}
