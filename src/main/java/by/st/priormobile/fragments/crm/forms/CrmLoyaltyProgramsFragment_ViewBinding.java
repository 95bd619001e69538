/*
 * Connects CrmLoyaltyProgramsFragment to its layout: the constructor looks up the list and
 * progress views by id and assigns them to the fragment's fields, and unbind clears them again.
 * The first unbind forgets the target, so a second call fails with IllegalStateException instead
 * of clearing twice.
 */
package by.st.priormobile.fragments.crm.forms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmLoyaltyProgramsFragment_ViewBinding implements Unbinder {
  private CrmLoyaltyProgramsFragment target;

  public CrmLoyaltyProgramsFragment_ViewBinding(CrmLoyaltyProgramsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fcal_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.vProgress = Utils.findRequiredView(source, R.id.fcal_progress, "field 'vProgress'");
  }

  @Override
  public void unbind() {
    CrmLoyaltyProgramsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.vProgress = null;
  }
}
