/*
 * Fills the four view fields of PasswordStrengthTextView by id from the given view. unbind nulls
 * all four and throws if the bindings were already cleared.
 */
package by.st.priormobile.views.password;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class PasswordStrengthTextView_ViewBinding implements Unbinder {
  public PasswordStrengthTextView target;

  public PasswordStrengthTextView_ViewBinding(PasswordStrengthTextView target, View source) {
    this.target = target;

    // rootView is declared as a plain View, so it is found without a type cast; the other three
    // lookups also check the view's type.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.passwordStrengthIcon = Utils.findRequiredViewAsType(source, R.id.passwordStrengthIcon, "field 'passwordStrengthIcon'", ImageView.class);
    // Each required lookup fails immediately, naming the field, if its id is absent from the
    // layout.
    target.strengthHint = Utils.findRequiredViewAsType(source, R.id.strengthHintView, "field 'strengthHint'", TextView.class);
    target.passwordStrengthText = Utils.findRequiredViewAsType(source, R.id.passwordStrengthText, "field 'passwordStrengthText'", TextView.class);
  }

  @Override
  public void unbind() {
    PasswordStrengthTextView target = this.target;
    // Reading and clearing target before touching fields makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the target's references to its child views after unbinding.
    target.rootView = null;
    target.passwordStrengthIcon = null;
    target.strengthHint = null;
    target.passwordStrengthText = null;
  }
}
