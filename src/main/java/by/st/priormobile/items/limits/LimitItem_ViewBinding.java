/*
 * Connects a LimitItem to its inflated row. The constructor finds the name text, the switch, the
 * data container, the disabled-info text, the sum and count texts, the edit icon and the divider,
 * and writes each one into the item's public fields. If any view is missing, the lookup throws at
 * bind time. unbind sets all these fields to null, and calling it twice throws.
 */
package by.st.priormobile.items.limits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.kyleduo.switchbutton.SwitchButton;

public class LimitItem_ViewBinding implements Unbinder {
  public LimitItem target;

  public LimitItem_ViewBinding(LimitItem target, View source) {
    this.target = target;

    // The string passed with each lookup is only used in the error message when that view is
    // missing from the layout.
    target.textItem = Utils.findRequiredViewAsType(source, R.id.il_name, "field 'textItem'", TextView.class);
    target.switchItem = Utils.findRequiredViewAsType(source, R.id.il_switch, "field 'switchItem'", SwitchButton.class);
    target.content = Utils.findRequiredView(source, R.id.il_data_container, "field 'content'");
    target.limitDisabledInfo = Utils.findRequiredViewAsType(source, R.id.il_disable, "field 'limitDisabledInfo'", TextView.class);
    target.sum = Utils.findRequiredViewAsType(source, R.id.il_sum, "field 'sum'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.il_count, "field 'count'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.il_edit, "field 'edit'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.il_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    LimitItem target = this.target;
    // Clearing target first makes any later unbind call fail fast instead of clearing an item that
    // may already be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textItem = null;
    target.switchItem = null;
    target.content = null;
    target.limitDisabledInfo = null;
    target.sum = null;
    target.count = null;
    target.edit = null;
    target.divider = null;
  }
}
