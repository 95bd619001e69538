/*
 * Finds the title, switch and divider views of a switch row and clears them on unbind. The switch
 * is cast to the library SwitchButton type.
 */
package by.st.priormobile.items.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.kyleduo.switchbutton.SwitchButton;

public class SwitchItem_ViewBinding implements Unbinder {
  public SwitchItem target;

  public SwitchItem_ViewBinding(SwitchItem target, View source) {
    this.target = target;

    target.textItem = Utils.findRequiredViewAsType(source, R.id.ies_name, "field 'textItem'", TextView.class);
    // The typed lookup casts the found view, so the layout must hold a SwitchButton under this id.
    target.switchItem = Utils.findRequiredViewAsType(source, R.id.ies_switch, "field 'switchItem'", SwitchButton.class);
    target.divider = Utils.findRequiredView(source, R.id.ies_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    SwitchItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeat unbind fails at the check above instead of nulling
    // the fields again.
    this.target = null;

    target.textItem = null;
    target.switchItem = null;
    target.divider = null;
  }
}
