/*
 * Looks up the two TextViews by id in the given view and stores them on a MoreDetailsItem. unbind
 * clears them and the target.
 */
package by.st.priormobile.items.transfer.installment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class MoreDetailsItem_ViewBinding implements Unbinder {
  public MoreDetailsItem target;

  public MoreDetailsItem_ViewBinding(MoreDetailsItem target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'descriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    MoreDetailsItem target = this.target;
    // Because target is nulled on the first call, a second unbind throws here instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.descriptionTextView = null;
  }
}
