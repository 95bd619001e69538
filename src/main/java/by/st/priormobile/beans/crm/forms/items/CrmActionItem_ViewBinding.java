/*
 * Binds CrmActionItem's tvTitle to the ica_title TextView of a given view, and clears it on
 * unbind. The constructor fails if that view is absent or of another type. A second unbind throws.
 */
package by.st.priormobile.beans.crm.forms.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmActionItem_ViewBinding implements Unbinder {
  public CrmActionItem target;

  public CrmActionItem_ViewBinding(CrmActionItem target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ica_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CrmActionItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
