/*
 * Connects a DateFilterItem to its row view. The constructor looks up the name label and the check
 * box by id and stores them in the item's fields; unbind clears them again.
 */
package by.st.priormobile.items.history.filters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class DateFilterItem_ViewBinding implements Unbinder {
  private DateFilterItem target;

  public DateFilterItem_ViewBinding(DateFilterItem target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.ihdf_name, "field 'tvName'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.ihdf_checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DateFilterItem target = this.target;
    // A second unbind call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.checkBox = null;
  }
}
