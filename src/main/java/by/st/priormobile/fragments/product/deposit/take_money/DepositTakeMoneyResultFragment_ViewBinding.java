/*
 * Binds DepositTakeMoneyResultFragment's three view fields and attaches a debouncing click
 * listener that calls onClickCloseScreen on the close button. unbind nulls the fields, detaches
 * the listener and throws on a second call.
 */
package by.st.priormobile.fragments.product.deposit.take_money;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class DepositTakeMoneyResultFragment_ViewBinding implements Unbinder {
  public DepositTakeMoneyResultFragment target;

  public View closeButtonView;

  public DepositTakeMoneyResultFragment_ViewBinding(final DepositTakeMoneyResultFragment target,
      View source) {
    this.target = target;

    target.errorText = Utils.findRequiredViewAsType(source, R.id.fdtmr_error_text, "field 'errorText'", TextView.class);
    target.doneText = Utils.findRequiredViewAsType(source, R.id.fdtmr_deposit_close_text, "field 'doneText'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.fdtmr_indicator, "field 'indicator'", ImageView.class);
    // The close button has no field in the fragment; only its view is kept here so unbind can
    // detach the listener.
    closeButtonView = Utils.findRequiredView(source, R.id.fdtmr_close_button, "method 'onClickCloseScreen'");
    closeButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseScreen();
      }
    });
  }

  @Override
  public void unbind() {
    DepositTakeMoneyResultFragment target = this.target;
    // target is nulled on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorText = null;
    target.doneText = null;
    target.indicator = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
