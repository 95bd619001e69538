/*
 * Connects FreePaymentAmountFragment's annotated fields to the views in its layout and routes done
 * clicks to onClickDoneButton. unbind nulls those fields and removes the listener. Every lookup is
 * required, so a missing id or a wrong view type makes the constructor throw. Once unbound, the
 * fragment's null checks in setErrorMode and showErrorText make later callbacks return without
 * touching views.
 */
package by.st.priormobile.fragments.payments.free;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class FreePaymentAmountFragment_ViewBinding implements Unbinder {
  public FreePaymentAmountFragment target;

  /**
   * Kept here because unbind clears target.btnDone before it removes the listener from this view.
   */
  public View doneButtonView;

  public FreePaymentAmountFragment_ViewBinding(final FreePaymentAmountFragment target,
      View source) {
    this.target = target;

    View view;
    target.layoutCards = Utils.findRequiredViewAsType(source, R.id.ffa_layout_cards, "field 'layoutCards'", LinearLayout.class);
    target.layoutSum = Utils.findRequiredViewAsType(source, R.id.ffa_layout_sum, "field 'layoutSum'", LinearLayout.class);
    target.amountContainer = Utils.findRequiredViewAsType(source, R.id.ffa_content, "field 'amountContainer'", LinearLayout.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.ffa_error, "field 'error'", TextView.class);
    target.paymentAmountDescription = Utils.findRequiredViewAsType(source, R.id.ffa_payment_amount_description, "field 'paymentAmountDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ffa_Done, "field 'btnDone' and method 'onClickDoneButton'");
    target.btnDone = Utils.castView(view, R.id.ffa_Done, "field 'btnDone'", Button.class);
    doneButtonView = view;
    // The debouncing listener filters rapid repeat taps, so a burst of taps runs the done handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDoneButton(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FreePaymentAmountFragment target = this.target;
    // The target is nulled right after this check, so a second unbind throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCards = null;
    target.layoutSum = null;
    target.amountContainer = null;
    target.error = null;
    target.paymentAmountDescription = null;
    target.btnDone = null;

    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
