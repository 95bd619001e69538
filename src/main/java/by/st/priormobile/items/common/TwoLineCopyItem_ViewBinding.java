/*
 * Binds the header, content, divider and copy-icon views of a copyable row and clears them on
 * unbind.
 */
package by.st.priormobile.items.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class TwoLineCopyItem_ViewBinding implements Unbinder {
  public TwoLineCopyItem target;

  public TwoLineCopyItem_ViewBinding(TwoLineCopyItem target, View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.ietlwc_header, "field 'tvHeader'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.ietlwc_content, "field 'tvContent'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.ietlwc_divider, "field 'divider'");
    // The copy icon is taken as a plain View, since the item only sets its visibility and click
    // handler.
    target.ivCopy = Utils.findRequiredView(source, R.id.ietlwc_copy, "field 'ivCopy'");
  }

  @Override
  public void unbind() {
    TwoLineCopyItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so a second unbind stops at the check above with an
    // exception.
    this.target = null;

    target.tvHeader = null;
    target.tvContent = null;
    target.divider = null;
    target.ivCopy = null;
  }
}
