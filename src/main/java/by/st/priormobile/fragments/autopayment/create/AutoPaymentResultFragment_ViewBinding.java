/*
 * Binds the two text views and the result icon of AutoPaymentResultFragment and routes taps on the
 * close button to onClickCloseScreen. The constructor performs every lookup against the source
 * view, so a layout without one of these ids fails at bind time. unbind sets the fragment's fields
 * to null, detaches the button's listener, and throws if it is called again.
 */
package by.st.priormobile.fragments.autopayment.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class AutoPaymentResultFragment_ViewBinding implements Unbinder {
  public AutoPaymentResultFragment target;

  /**
   * Only the binding keeps the close button, so that its listener can be removed in unbind.
   */
  public View closeButton;

  public AutoPaymentResultFragment_ViewBinding(final AutoPaymentResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvError = Utils.findRequiredViewAsType(source, R.id.ftr_error_text, "field 'tvError'", TextView.class);
    target.tvSuccessMessage = Utils.findRequiredViewAsType(source, R.id.ftr_transfer_text, "field 'tvSuccessMessage'", TextView.class);
    target.ivResultIcon = Utils.findRequiredViewAsType(source, R.id.ftr_transfer_indicator, "field 'ivResultIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ftr_close_button, "method 'onClickCloseScreen'");
    closeButton = view;
    // The debouncing listener ignores quick repeat taps, so the back stack is not popped twice by
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseScreen();
      }
    });
  }

  @Override
  public void unbind() {
    AutoPaymentResultFragment target = this.target;
    // Clearing the target first makes repeated unbind calls fail fast with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvError = null;
    target.tvSuccessMessage = null;
    target.ivResultIcon = null;

    // The listener is removed before the reference is dropped, so a tap after unbind no longer
    // reaches the fragment.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
