/*
 * Assigns ProductChooserDialog's isoChooser from the view tree by the dcc_card_chooser id and
 * clears it on unbind.
 */
package by.st.priormobile.dialogs.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ProductChooserDialog_ViewBinding implements Unbinder {
  public ProductChooserDialog target;

  public ProductChooserDialog_ViewBinding(ProductChooserDialog target, View source) {
    this.target = target;

    // Throws if dcc_card_chooser is missing or is not a RecyclerView.
    target.isoChooser = Utils.findRequiredViewAsType(source, R.id.dcc_card_chooser, "field 'isoChooser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductChooserDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isoChooser = null;
  }
}
