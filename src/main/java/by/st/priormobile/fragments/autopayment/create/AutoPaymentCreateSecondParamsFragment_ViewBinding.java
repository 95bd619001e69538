/*
 * Connects AutoPaymentCreateSecondParamsFragment to its inflated layout by assigning the recycler
 * view and wiring the create button to onClickCreteAutoPayment. The constructor does all lookups
 * up front against the given source view, and unbind reverses them. Unbind may run only once per
 * binding; a second call throws.
 */
package by.st.priormobile.fragments.autopayment.create;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class AutoPaymentCreateSecondParamsFragment_ViewBinding implements Unbinder {
  public AutoPaymentCreateSecondParamsFragment target;

  public View createAutoPaymentButton;

  public AutoPaymentCreateSecondParamsFragment_ViewBinding(
      final AutoPaymentCreateSecondParamsFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.facsp_recycler, "field 'recyclerView'", RecyclerView.class);
    // The button is kept only in this binding, not on the fragment, so that unbind can detach its
    // listener later.
    view = Utils.findRequiredView(source, R.id.facsp_create_autopay, "method 'onClickCreteAutoPayment'");
    createAutoPaymentButton = view;
    // The debouncing listener drops repeated taps that arrive close together, so a double tap does
    // not start creation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreteAutoPayment();
      }
    });
  }

  @Override
  public void unbind() {
    AutoPaymentCreateSecondParamsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Clearing the listener first stops a late click from reaching a fragment whose views are
    // already released.
    createAutoPaymentButton.setOnClickListener(null);
    createAutoPaymentButton = null;
  }
}
