/*
 * Assigns IsoChooserDialog's isoChooser from the view tree by id and clears it on unbind, matching
 * its single @BindView field.
 */
package by.st.priormobile.dialogs.converter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class IsoChooserDialog_ViewBinding implements Unbinder {
  public IsoChooserDialog target;

  public IsoChooserDialog_ViewBinding(IsoChooserDialog target, View source) {
    this.target = target;

    // Throws if dci_iso_chooser is missing or is not a RecyclerView.
    target.isoChooser = Utils.findRequiredViewAsType(source, R.id.dci_iso_chooser, "field 'isoChooser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IsoChooserDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isoChooser = null;
  }
}
