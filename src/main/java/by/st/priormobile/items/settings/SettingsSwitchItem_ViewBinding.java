/*
 * Assigns the title, SwitchButton and divider views of a row to a SettingsSwitchItem and nulls
 * them on unbind.
 */
package by.st.priormobile.items.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.kyleduo.switchbutton.SwitchButton;

public class SettingsSwitchItem_ViewBinding implements Unbinder {
  public SettingsSwitchItem target;

  public SettingsSwitchItem_ViewBinding(SettingsSwitchItem target, View source) {
    this.target = target;

    target.settingsName = Utils.findRequiredViewAsType(source, R.id.settings_name, "field 'settingsName'", TextView.class);
    // The switch must be a SwitchButton, matching the field type, or the lookup throws.
    target.settingsSwitch = Utils.findRequiredViewAsType(source, R.id.settings_switch, "field 'settingsSwitch'", SwitchButton.class);
    // The divider is taken as a plain View since only its visibility is changed.
    target.divider = Utils.findRequiredView(source, R.id.iss_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    SettingsSwitchItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsName = null;
    target.settingsSwitch = null;
    target.divider = null;
  }
}
