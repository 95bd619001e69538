/*
 * Connects CrmDraftFilterFragment to its filter list: the constructor finds the RecyclerView by id
 * and stores it in the fragment, and unbind clears it. A second unbind throws
 * IllegalStateException, because the first one drops the target.
 */
package by.st.priormobile.fragments.crm.forms.filter.draft;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmDraftFilterFragment_ViewBinding implements Unbinder {
  private CrmDraftFilterFragment target;

  public CrmDraftFilterFragment_ViewBinding(CrmDraftFilterFragment target, View source) {
    this.target = target;

    target.filterList = Utils.findRequiredViewAsType(source, R.id.filterList, "field 'filterList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CrmDraftFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterList = null;
  }
}
