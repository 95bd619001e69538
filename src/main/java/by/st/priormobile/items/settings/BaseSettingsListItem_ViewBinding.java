/*
 * Fills BaseSettingsListItem's rootLayout and settingsTitle from a row view and clears them again
 * on unbind.
 */
package by.st.priormobile.items.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class BaseSettingsListItem_ViewBinding implements Unbinder {
  public BaseSettingsListItem target;

  public BaseSettingsListItem_ViewBinding(BaseSettingsListItem target, View source) {
    this.target = target;

    // rootLayout only needs to be a View, so it is taken without a type check, while settingsTitle
    // must be a TextView or the lookup throws.
    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    target.settingsTitle = Utils.findRequiredViewAsType(source, R.id.settingsTitle, "field 'settingsTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseSettingsListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.settingsTitle = null;
  }
}
