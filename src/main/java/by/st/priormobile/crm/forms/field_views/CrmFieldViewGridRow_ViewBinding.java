/*
 * Binds the grid row's container field to the required icgr_container view inside the given source
 * view, and clears it on unbind. A second unbind throws IllegalStateException because the target
 * is already null.
 */
package by.st.priormobile.crm.forms.field_views;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmFieldViewGridRow_ViewBinding implements Unbinder {
  public CrmFieldViewGridRow target;

  public CrmFieldViewGridRow_ViewBinding(CrmFieldViewGridRow target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.icgr_container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CrmFieldViewGridRow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
