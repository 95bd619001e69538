/*
 * Connects the deposit-close result layout to DepositCloseFragment. It fills the fragment's three
 * view fields and routes taps on the close button to onClickCloseScreen. It uses the same ids as
 * the add-money result binding. unbind may run only once: it clears the fields and detaches the
 * listener.
 */
package by.st.priormobile.fragments.product.deposit.close;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class DepositCloseFragment_ViewBinding implements Unbinder {
  public DepositCloseFragment target;

  /**
   * Holds the close button only so that unbind can detach its listener, because the fragment keeps
   * no field for it.
   */
  public View viewCloseButton;

  public DepositCloseFragment_ViewBinding(final DepositCloseFragment target, View source) {
    this.target = target;

    View view;
    target.errorText = Utils.findRequiredViewAsType(source, R.id.fdcr_error_text, "field 'errorText'", TextView.class);
    target.transferDoneText = Utils.findRequiredViewAsType(source, R.id.fdcr_deposit_close_text, "field 'transferDoneText'", TextView.class);
    target.transferIndicator = Utils.findRequiredViewAsType(source, R.id.fdcr_indicator, "field 'transferIndicator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fdcr_close_button, "method 'onClickCloseScreen'");
    viewCloseButton = view;
    // Debouncing collapses quick repeated taps into one, so startClearTask runs once per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseScreen();
      }
    });
  }

  @Override
  public void unbind() {
    DepositCloseFragment target = this.target;
    // The target is nulled right after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorText = null;
    target.transferDoneText = null;
    target.transferIndicator = null;

    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
  }
}
