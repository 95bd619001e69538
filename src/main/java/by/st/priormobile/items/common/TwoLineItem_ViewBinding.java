/*
 * Finds and later releases the header, content and divider views of a two-line row.
 */
package by.st.priormobile.items.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class TwoLineItem_ViewBinding implements Unbinder {
  public TwoLineItem target;

  public TwoLineItem_ViewBinding(TwoLineItem target, View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.ietl_header, "field 'tvHeader'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.ietl_content, "field 'tvContent'", TextView.class);
    // The divider is taken as a plain View, since only its visibility is changed.
    target.divider = Utils.findRequiredView(source, R.id.ietl_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    TwoLineItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws at the check above.
    this.target = null;

    target.tvHeader = null;
    target.tvContent = null;
    target.divider = null;
  }
}
