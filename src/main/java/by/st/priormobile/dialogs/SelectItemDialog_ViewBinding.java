/*
 * Binds the dialog's chooser field to the required dcl_chooser RecyclerView inside the source
 * view, and clears it on unbind. Calling unbind a second time throws IllegalStateException because
 * the target is already null.
 */
package by.st.priormobile.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class SelectItemDialog_ViewBinding implements Unbinder {
  public SelectItemDialog target;

  public SelectItemDialog_ViewBinding(SelectItemDialog target, View source) {
    this.target = target;

    target.chooser = Utils.findRequiredViewAsType(source, R.id.dcl_chooser, "field 'chooser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectItemDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooser = null;
  }
}
