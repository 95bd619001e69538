/*
 * Binds the title TextView of a CRM menu row by id and clears it on unbind. The icm_title lookup
 * is required, so the layout must contain that id.
 */
package by.st.priormobile.items.crm.forms;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmMenuItem_ViewBinding implements Unbinder {
  public CrmMenuItem target;

  public CrmMenuItem_ViewBinding(CrmMenuItem target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.icm_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CrmMenuItem target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
