/*
 * Attaches the four views of the password row to a PasswordItem and detaches them again. The
 * constructor must run before the item's bindView, which uses these fields.
 */
package by.st.priormobile.items.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.rengwuxian.materialedittext.MaterialEditText;

public class PasswordItem_ViewBinding implements Unbinder {
  public PasswordItem target;

  public PasswordItem_ViewBinding(PasswordItem target, View source) {
    this.target = target;

    // Each lookup searches the source view by id, and the quoted text names the field in the error
    // raised when a required view is missing.
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.iep_header, "field 'tvHeader'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.iep_password, "field 'etPassword'", MaterialEditText.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.iep_enter, "field 'button'", ImageView.class);
    target.divider = Utils.findRequiredView(source, R.id.iep_divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    PasswordItem target = this.target;
    // A second unbind call has nothing left to clear, so it fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind stops at the check
    // above.
    this.target = null;

    target.tvHeader = null;
    target.etPassword = null;
    target.button = null;
    target.divider = null;
  }
}
