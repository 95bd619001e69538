/*
 * Connects AmountDialog's four @BindView fields to the inflated payment-amount layout for
 * ButterKnife. Each id must be present in the source view with the declared type, or the lookup
 * throws. unbind clears the target and the four fields, and a second call throws because the
 * target is already gone.
 */
package by.st.priormobile.dialogs.payments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class AmountDialog_ViewBinding implements Unbinder {
  public AmountDialog target;

  public AmountDialog_ViewBinding(AmountDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dpa_tv_title, "field 'tvTitle'", TextView.class);
    // The amount input is stored in the field named etName.
    target.etName = Utils.findRequiredViewAsType(source, R.id.dpa_tv_amount, "field 'etName'", EditText.class);
    target.ibClear = Utils.findRequiredViewAsType(source, R.id.dpa_edit_clear_button, "field 'ibClear'", ImageButton.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.dpa_info, "field 'tvInfo'", TextView.class);
  }

  /**
   * Clearing target first makes any repeated unbind fail with IllegalStateException.
   */
  @Override
  public void unbind() {
    AmountDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.ibClear = null;
    target.tvInfo = null;
  }
}
