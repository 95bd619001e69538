/*
 * Connects PasswordField's annotated fields to children of its inflated layout by id, and sends
 * clicks on the show button to showPassword. unbind undoes every assignment, and a second call
 * fails.
 */
package by.st.priormobile.views.password;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.AdvancedMaterialEditText;

public class PasswordField_ViewBinding implements Unbinder {
  public PasswordField target;

  public View showPassButtonView;

  public PasswordField_ViewBinding(PasswordField target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once, naming the field, if the id is missing or the view has
    // the wrong type.
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.materialPasswordField, "field 'passwordField'", AdvancedMaterialEditText.class);
    target.passwordStrengthView = Utils.findRequiredViewAsType(source, R.id.passwordStrength, "field 'passwordStrengthView'", PasswordStrengthTextView.class);
    view = Utils.findRequiredView(source, R.id.showPassButton, "field 'showPassButton' and method 'showPassword'");
    target.showPassButton = Utils.castView(view, R.id.showPassButton, "field 'showPassButton'", ImageView.class);
    // The button view is kept so unbind can remove its listener even after the target's fields are
    // cleared.
    showPassButtonView = view;
    // A debouncing listener drops extra clicks that arrive before the previous one is handled, so
    // a fast double tap toggles visibility only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPassword(Utils.castParam(clicked, "doClick", 0, "showPassword", 0, ImageView.class));
      }
    });
  }

  @Override
  public void unbind() {
    PasswordField target = this.target;
    // Clearing target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordField = null;
    target.passwordStrengthView = null;
    target.showPassButton = null;

    // Removing the listener drops the button's reference to the anonymous listener, which holds
    // the target.
    showPassButtonView.setOnClickListener(null);
    showPassButtonView = null;
  }
}
