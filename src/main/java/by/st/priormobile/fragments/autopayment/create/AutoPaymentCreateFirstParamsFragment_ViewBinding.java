/*
 * Connects an AutoPaymentCreateFirstParamsFragment to its inflated layout in ButterKnife's manner.
 * The constructor looks up each view by id, stores it in the fragment's fields and routes the
 * next-step button to onClickContinue, and unbind undoes all of it.
 */
package by.st.priormobile.fragments.autopayment.create;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class AutoPaymentCreateFirstParamsFragment_ViewBinding implements Unbinder {
  public AutoPaymentCreateFirstParamsFragment target;

  public View nextStepButton;

  public AutoPaymentCreateFirstParamsFragment_ViewBinding(final AutoPaymentCreateFirstParamsFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.tvPaymentName = Utils.findRequiredViewAsType(source, R.id.facfp_payment_name, "field 'tvPaymentName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.facfp_name, "field 'etName'", EditText.class);
    target.tvAmountTitle = Utils.findRequiredViewAsType(source, R.id.facfp_amount_title, "field 'tvAmountTitle'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.facfp_amount, "field 'etAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.facfp_create_autopay_next_step, "method 'onClickContinue'");
    nextStepButton = view;
    // The debouncing listener drops taps that follow one another too fast to be handled apart, so
    // a double tap does not call onClickContinue twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickContinue();
      }
    });
  }

  @Override
  public void unbind() {
    AutoPaymentCreateFirstParamsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaymentName = null;
    target.etName = null;
    target.tvAmountTitle = null;
    target.etAmount = null;

    nextStepButton.setOnClickListener(null);
    nextStepButton = null;
  }
}
