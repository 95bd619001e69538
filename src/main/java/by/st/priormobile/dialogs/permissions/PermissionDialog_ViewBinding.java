/*
 * Binds and releases PermissionDialog's checkbox: the constructor looks up the required
 * dp_check_box view in the source and stores it on the target, and unbind clears both the target
 * reference and the field.
 */
package by.st.priormobile.dialogs.permissions;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class PermissionDialog_ViewBinding implements Unbinder {
  public PermissionDialog target;

  public PermissionDialog_ViewBinding(PermissionDialog target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.dp_check_box, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PermissionDialog target = this.target;
    // The target is nulled on the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
  }
}
