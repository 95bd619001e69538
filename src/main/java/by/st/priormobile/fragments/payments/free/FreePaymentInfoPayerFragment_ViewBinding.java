/*
 * Fills the three input fields of FreePaymentInfoPayerFragment and routes clicks on the Done view
 * to onClickDoneButton. The Done view is kept in doneView so that unbind can detach its listener.
 * Unbind nulls everything and may run only once; a second call throws IllegalStateException.
 */
package by.st.priormobile.fragments.payments.free;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class FreePaymentInfoPayerFragment_ViewBinding implements Unbinder {
  public FreePaymentInfoPayerFragment target;

  public View doneView;

  public FreePaymentInfoPayerFragment_ViewBinding(final FreePaymentInfoPayerFragment target,
      View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.ffip_payer_name, "field 'etName'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.ffip_payer_address, "field 'etAddress'", EditText.class);
    target.ivClearAddress = Utils.findRequiredViewAsType(source, R.id.ffip_edit_clear_button_address, "field 'ivClearAddress'", ImageButton.class);
    View view = Utils.findRequiredView(source, R.id.ffip_Done, "method 'onClickDoneButton'");
    doneView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDoneButton(v);
      }
    });
  }

  @Override
  public void unbind() {
    FreePaymentInfoPayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etAddress = null;
    target.ivClearAddress = null;

    // Detaching the listener stops clicks after unbinding from reaching the fragment, whose fields
    // are now null.
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
