/*
 * Finds the label and check views of a NewDateTypeItem by id and nulls them in unbind. Only the
 * label lookup checks the view type. A second unbind throws an IllegalStateException.
 */
package by.st.priormobile.items.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class NewDateTypeItem_ViewBinding implements Unbinder {
  public NewDateTypeItem target;

  public NewDateTypeItem_ViewBinding(NewDateTypeItem target, View source) {
    this.target = target;

    target.isoName = Utils.findRequiredViewAsType(source, R.id.ic_card_name, "field 'isoName'", TextView.class);
    target.checkView = Utils.findRequiredView(source, R.id.ic_checked_item, "field 'checkView'");
  }

  @Override
  public void unbind() {
    NewDateTypeItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isoName = null;
    target.checkView = null;
  }
}
