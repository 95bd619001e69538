/*
 * Binds SettingsTitleItem.settingsTitle to the settings_group_title view and clears it on unbind.
 */
package by.st.priormobile.items.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class SettingsTitleItem_ViewBinding implements Unbinder {
  public SettingsTitleItem target;

  public SettingsTitleItem_ViewBinding(SettingsTitleItem target, View source) {
    this.target = target;

    // Throws if the row lacks that id or the view is not a TextView.
    target.settingsTitle = Utils.findRequiredViewAsType(source, R.id.settings_group_title, "field 'settingsTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsTitleItem target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsTitle = null;
  }
}
