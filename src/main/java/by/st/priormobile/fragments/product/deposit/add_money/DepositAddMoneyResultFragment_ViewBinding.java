/*
 * Connects the add-money result layout to DepositAddMoneyResultFragment. It stores the error text,
 * the success text and the indicator image in the fragment's fields, and routes taps on the close
 * button to onClickCloseScreen. unbind may run only once and reverses these steps.
 */
package by.st.priormobile.fragments.product.deposit.add_money;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class DepositAddMoneyResultFragment_ViewBinding implements Unbinder {
  public DepositAddMoneyResultFragment target;

  /**
   * The close button has no field of its own on the fragment, so this is the only reference unbind
   * can use to remove its listener.
   */
  public View viewCloseButton;

  public DepositAddMoneyResultFragment_ViewBinding(final DepositAddMoneyResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.errorText = Utils.findRequiredViewAsType(source, R.id.fdcr_error_text, "field 'errorText'", TextView.class);
    target.transferDoneText = Utils.findRequiredViewAsType(source, R.id.fdcr_deposit_close_text, "field 'transferDoneText'", TextView.class);
    target.transferIndicator = Utils.findRequiredViewAsType(source, R.id.fdcr_indicator, "field 'transferIndicator'", ImageView.class);
    // The description names only the method because no field receives this view.
    view = Utils.findRequiredView(source, R.id.fdcr_close_button, "method 'onClickCloseScreen'");
    viewCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseScreen();
      }
    });
  }

  @Override
  public void unbind() {
    DepositAddMoneyResultFragment target = this.target;
    // A second call fails here, because this.target is nulled right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorText = null;
    target.transferDoneText = null;
    target.transferIndicator = null;

    // Removes the listener, which holds the fragment, from the button.
    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
  }
}
