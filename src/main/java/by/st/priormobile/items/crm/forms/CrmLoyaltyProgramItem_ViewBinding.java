/*
 * Binds the title, description and status TextViews of a loyalty-program row by id and releases
 * them on unbind. Because the lookups are required, the item_crm_menu layout this item uses must
 * hold all three ids; icm_title is also looked up by CrmMenuItem_ViewBinding.
 */
package by.st.priormobile.items.crm.forms;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmLoyaltyProgramItem_ViewBinding implements Unbinder {
  public CrmLoyaltyProgramItem target;

  public CrmLoyaltyProgramItem_ViewBinding(CrmLoyaltyProgramItem target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.icm_title, "field 'tvTitle'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.icm_description, "field 'tvDescription'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.icm_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    CrmLoyaltyProgramItem target = this.target;
    // Rejects a repeated unbind; otherwise it drops the target and nulls its three view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDescription = null;
    target.tvStatus = null;
  }
}
