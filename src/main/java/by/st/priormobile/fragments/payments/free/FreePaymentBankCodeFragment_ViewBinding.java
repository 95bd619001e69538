/*
 * Puts the bank-code list of the free payment screen into FreePaymentBankCodeFragment's
 * rvBankCodes field; on unbind it sets that field back to null and forgets the fragment.
 */
package by.st.priormobile.fragments.payments.free;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class FreePaymentBankCodeFragment_ViewBinding implements Unbinder {
  public FreePaymentBankCodeFragment target;

  /**
   * Binding must run on the UI thread because it touches views.
   */
  @UiThread
  public FreePaymentBankCodeFragment_ViewBinding(FreePaymentBankCodeFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a RecyclerView, with the
    // field name in the message.
    target.rvBankCodes = Utils.findRequiredViewAsType(source, R.id.ffbc_bank_codes_list, "field 'rvBankCodes'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreePaymentBankCodeFragment target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBankCodes = null;
  }
}
