/*
 * Finds the date, text and status TextViews of a CRM message row by id and assigns them to the
 * item; unbind later drops those references. Each lookup is required, so the layout must contain
 * all three ids.
 */
package by.st.priormobile.items.crm;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmMessageItem_ViewBinding implements Unbinder {
  public CrmMessageItem target;

  public CrmMessageItem_ViewBinding(CrmMessageItem target, View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.icrmm_date, "field 'tvDate'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.icrmm_text, "field 'tvInfo'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.icrmm_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    CrmMessageItem target = this.target;
    // Unbinding twice is rejected with an exception; the target reference is cleared first, then
    // each view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvInfo = null;
    target.tvStatus = null;
  }
}
