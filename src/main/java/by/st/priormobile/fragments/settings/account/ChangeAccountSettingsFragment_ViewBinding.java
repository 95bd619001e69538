/*
 * Binds ChangeAccountSettingsFragment's RecyclerView field to the view with id accountSettings in
 * the inflated layout, throwing if the layout lacks it. unbind clears the field again and can run
 * only once.
 */
package by.st.priormobile.fragments.settings.account;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ChangeAccountSettingsFragment_ViewBinding implements Unbinder {
  public ChangeAccountSettingsFragment target;

  public ChangeAccountSettingsFragment_ViewBinding(ChangeAccountSettingsFragment target,
      View source) {
    this.target = target;

    target.accountSettings = Utils.findRequiredViewAsType(source, R.id.accountSettings, "field 'accountSettings'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    final ChangeAccountSettingsFragment target = this.target;
    if (target == null) {
      // The first unbind sets target to null, so a second call throws here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.accountSettings = null;
  }
}
