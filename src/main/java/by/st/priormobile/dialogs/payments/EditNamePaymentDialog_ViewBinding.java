/*
 * Connects EditNamePaymentDialog's three @BindView fields to the edit-name layout for ButterKnife.
 * Each id must exist in the source view with the declared type, or the lookup throws. unbind nulls
 * the target and the three fields exactly once.
 */
package by.st.priormobile.dialogs.payments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class EditNamePaymentDialog_ViewBinding implements Unbinder {
  public EditNamePaymentDialog target;

  public EditNamePaymentDialog_ViewBinding(EditNamePaymentDialog target, View source) {
    this.target = target;

    // The title text view and the name input are bound from ids named after a transfer layout, as
    // declared in the dialog.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.mb_transferSum, "field 'tvTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.mb_sumFrom, "field 'etName'", EditText.class);
    target.ibClear = Utils.findRequiredViewAsType(source, R.id.mb_edit_clear_button, "field 'ibClear'", ImageButton.class);
  }

  /**
   * A second unbind throws because target was cleared on the first.
   */
  @Override
  public void unbind() {
    EditNamePaymentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etName = null;
    target.ibClear = null;
  }
}
