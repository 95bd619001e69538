/*
 * Looks up the rootLayout, settingsTitle and itemIcon views of a SettingsListItem row and assigns
 * them to the item; unbind nulls them so the item no longer holds the row.
 */
package by.st.priormobile.items.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class SettingsListItem_ViewBinding implements Unbinder {
  public SettingsListItem target;

  public SettingsListItem_ViewBinding(SettingsListItem target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    target.settingsTitle = Utils.findRequiredViewAsType(source, R.id.settingsTitle, "field 'settingsTitle'", TextView.class);
    // Throws if itemIcon is missing or not an ImageView, so the layout must provide all three ids.
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.itemIcon, "field 'itemIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SettingsListItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.settingsTitle = null;
    target.itemIcon = null;
  }
}
