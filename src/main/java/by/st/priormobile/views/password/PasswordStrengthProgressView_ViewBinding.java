/*
 * Looks up the progress bar by id in the given view and stores it on the target. unbind clears
 * that field and throws if the bindings were already cleared.
 */
package by.st.priormobile.views.password;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class PasswordStrengthProgressView_ViewBinding implements Unbinder {
  public PasswordStrengthProgressView target;

  public PasswordStrengthProgressView_ViewBinding(PasswordStrengthProgressView target,
      View source) {
    this.target = target;

    // The lookup fails immediately, naming the field, if the id is missing or is not a
    // ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PasswordStrengthProgressView target = this.target;
    // target is cleared before the field so that a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
