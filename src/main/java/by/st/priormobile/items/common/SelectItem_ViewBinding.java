/*
 * Wires the label and check-mark views of a select row from the inflated source. On unbind it
 * releases both, so the item no longer references them.
 */
package by.st.priormobile.items.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class SelectItem_ViewBinding implements Unbinder {
  public SelectItem target;

  public SelectItem_ViewBinding(SelectItem target, View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.is_name, "field 'nameText'", TextView.class);
    target.checkView = Utils.findRequiredView(source, R.id.is_checked, "field 'checkView'");
  }

  @Override
  public void unbind() {
    SelectItem target = this.target;
    // This guards against a second unbind. The target is cleared right after, so only the first
    // call gets past.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.checkView = null;
  }
}
