/*
 * Assigns the loyalty actions fragment's RecyclerView and progress view from the inflated layout
 * by id. unbind sets both back to null.
 */
package by.st.priormobile.fragments.crm.forms;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmLoyaltyProgramActionsFragment_ViewBinding implements Unbinder {
  public CrmLoyaltyProgramActionsFragment target;

  public CrmLoyaltyProgramActionsFragment_ViewBinding(CrmLoyaltyProgramActionsFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fcal_recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.vProgress = Utils.findRequiredView(source, R.id.fcal_progress, "field 'vProgress'");
  }

  @Override
  public void unbind() {
    CrmLoyaltyProgramActionsFragment target = this.target;
    // A second unbind throws, because the first one drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's network callbacks reach showProgress only while getView is
    // non-null.
    target.recyclerView = null;
    target.vProgress = null;
  }
}
