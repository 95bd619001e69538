/*
 * Binds SettingsEditItem.editText to the edit_text view of a row and clears it on unbind.
 */
package by.st.priormobile.items.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class SettingsEditItem_ViewBinding implements Unbinder {
  public SettingsEditItem target;

  public SettingsEditItem_ViewBinding(SettingsEditItem target, View source) {
    this.target = target;

    // Throws if the row has no edit_text view or it is not a TextView.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsEditItem target = this.target;
    // Calling unbind a second time throws, since the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
  }
}
