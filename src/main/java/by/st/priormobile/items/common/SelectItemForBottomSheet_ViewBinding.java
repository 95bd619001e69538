/*
 * Fills and clears the name and check-mark views of a bottom-sheet select row.
 */
package by.st.priormobile.items.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class SelectItemForBottomSheet_ViewBinding implements Unbinder {
  public SelectItemForBottomSheet target;

  public SelectItemForBottomSheet_ViewBinding(SelectItemForBottomSheet target, View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.isfbs_name, "field 'nameText'", TextView.class);
    // The check mark is looked up as a plain View, so the layout may use any view type for it.
    target.checkView = Utils.findRequiredView(source, R.id.isfbs_checked, "field 'checkView'");
  }

  @Override
  public void unbind() {
    SelectItemForBottomSheet target = this.target;
    // Unbinding twice throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameText = null;
    target.checkView = null;
  }
}
