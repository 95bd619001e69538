/*
 * Binds AdditionalCardItem's number and holder fields to the views with their ids in the given
 * row; unbind clears them again.
 */
package by.st.priormobile.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class AdditionalCardItem_ViewBinding implements Unbinder {
  public AdditionalCardItem target;

  public AdditionalCardItem_ViewBinding(AdditionalCardItem target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the row lacks the id or the view is not a TextView, so the
    // layout must hold both.
    target.number = Utils.findRequiredViewAsType(source, R.id.additionalCardNumber, "field 'number'", TextView.class);
    target.holder = Utils.findRequiredViewAsType(source, R.id.additionalCardHolder, "field 'holder'", TextView.class);
  }

  @Override
  public void unbind() {
    AdditionalCardItem target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.holder = null;
  }
}
