/*
 * Binds SettingsNotifyItem's title and count views from a row and releases them on unbind.
 */
package by.st.priormobile.items.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class SettingsNotifyItem_ViewBinding implements Unbinder {
  public SettingsNotifyItem target;

  public SettingsNotifyItem_ViewBinding(SettingsNotifyItem target, View source) {
    this.target = target;

    target.settingsName = Utils.findRequiredViewAsType(source, R.id.settings_name, "field 'settingsName'", TextView.class);
    // Both views must exist and be TextViews; the quoted field names appear in the exception when
    // a lookup fails.
    target.notifyCountText = Utils.findRequiredViewAsType(source, R.id.settings_desktop_notify_count, "field 'notifyCountText'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsNotifyItem target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsName = null;
    target.notifyCountText = null;
  }
}
