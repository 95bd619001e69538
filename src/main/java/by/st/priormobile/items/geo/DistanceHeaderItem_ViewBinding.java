/*
 * Looks up the header text view for a DistanceHeaderItem row and sets it to null on unbind.
 */
package by.st.priormobile.items.geo;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class DistanceHeaderItem_ViewBinding implements Unbinder {
  public DistanceHeaderItem target;

  public DistanceHeaderItem_ViewBinding(DistanceHeaderItem target, View source) {
    this.target = target;

    // Throws if the layout has no isd_text view or if that view is not a TextView.
    target.textView = Utils.findRequiredViewAsType(source, R.id.isd_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    DistanceHeaderItem target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
