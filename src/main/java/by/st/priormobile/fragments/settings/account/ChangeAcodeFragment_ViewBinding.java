/*
 * Binds ChangeAcodeFragment to its layout. The constructor fills the hint text view and both
 * password fields from the given root view and sends debounced next-button clicks to onNextClick.
 * The button view is kept here so unbind can remove its listener after nulling the fragment's
 * fields. The binding can be unbound only once.
 */
package by.st.priormobile.fragments.settings.account;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.password.PasswordField;

public class ChangeAcodeFragment_ViewBinding implements Unbinder {
  public ChangeAcodeFragment target;

  public View nextButtonView;

  public ChangeAcodeFragment_ViewBinding(final ChangeAcodeFragment target, View source) {
    this.target = target;

    View view;
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hintView'", TextView.class);
    target.acodeField = Utils.findRequiredViewAsType(source, R.id.acodeField, "field 'acodeField'", PasswordField.class);
    target.confirmAcodeField = Utils.findRequiredViewAsType(source, R.id.confirmAcodeField, "field 'confirmAcodeField'", PasswordField.class);
    // The next button has no field on the fragment; it is looked up only for the click handler,
    // and a missing id throws.
    view = Utils.findRequiredView(source, R.id.nextButton, "method 'onNextClick'");
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind() {
    final ChangeAcodeFragment target = this.target;
    if (target == null) {
      // The first unbind sets target to null, so a second call throws here.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.hintView = null;
    target.acodeField = null;
    target.confirmAcodeField = null;

    // Removing the listener stops any click after unbind from calling onNextClick, whose fields
    // are now null.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
