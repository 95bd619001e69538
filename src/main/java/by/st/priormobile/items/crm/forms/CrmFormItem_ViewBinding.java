/*
 * Assigns the icon ImageView and the table FrameLayout of a CRM form row from the inflated view by
 * id, and clears them on unbind. Both are required lookups, so the inflated layout must contain
 * both ids.
 */
package by.st.priormobile.items.crm.forms;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmFormItem_ViewBinding implements Unbinder {
  public CrmFormItem target;

  public CrmFormItem_ViewBinding(CrmFormItem target, View source) {
    this.target = target;

    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.itemIcon, "field 'itemIcon'", ImageView.class);
    target.tableContainer = Utils.findRequiredViewAsType(source, R.id.tableContainer, "field 'tableContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CrmFormItem target = this.target;
    // A second call throws because target is already null; the item's two view fields are nulled
    // after the reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIcon = null;
    target.tableContainer = null;
  }
}
