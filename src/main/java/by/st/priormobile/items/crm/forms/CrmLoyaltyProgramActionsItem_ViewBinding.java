/*
 * Binds the single title TextView of a loyalty-program action row by id and releases it on unbind.
 * The lookup is required, so the layout must have the ica_title id.
 */
package by.st.priormobile.items.crm.forms;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmLoyaltyProgramActionsItem_ViewBinding implements Unbinder {
  public CrmLoyaltyProgramActionsItem target;

  public CrmLoyaltyProgramActionsItem_ViewBinding(CrmLoyaltyProgramActionsItem target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ica_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CrmLoyaltyProgramActionsItem target = this.target;
    // Rejects a repeated unbind, then clears the target reference and its title field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
