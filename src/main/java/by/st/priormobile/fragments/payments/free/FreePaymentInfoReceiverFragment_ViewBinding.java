/*
 * ButterKnife binding for the receiver fragment. The constructor finds each required view by ID,
 * stores it in the fragment's fields, and attaches click listeners that call onBankCodeClick and
 * onClickDoneButton. unbind undoes all of this and may run only once.
 */
package by.st.priormobile.fragments.payments.free;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class FreePaymentInfoReceiverFragment_ViewBinding implements Unbinder {
  public FreePaymentInfoReceiverFragment target;

  /**
   * Kept so unbind can detach its listener; doneView serves the same purpose for the Done button.
   */
  public View bankCodeView;

  public View doneView;

  @UiThread
  public FreePaymentInfoReceiverFragment_ViewBinding(final FreePaymentInfoReceiverFragment target,
      View source) {
    this.target = target;

    View view;
    target.etUNP = Utils.findRequiredViewAsType(source, R.id.ffir_unp_value, "field 'etUNP'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.ffir_unp_receiver, "field 'etName'", EditText.class);
    target.tvCodeBank = Utils.findRequiredViewAsType(source, R.id.ffir_unp_receiver_code_bank, "field 'tvCodeBank'", TextView.class);
    target.tvCodeBankError = Utils.findRequiredViewAsType(source, R.id.ffir_bank_code_error, "field 'tvCodeBankError'", TextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.ffir_unp_receiver_account, "field 'etAccount'", EditText.class);
    target.etPurpose = Utils.findRequiredViewAsType(source, R.id.ffir_unp_receiver_purpose, "field 'etPurpose'", EditText.class);
    // The description string appears in the exception that findRequiredView throws when the layout
    // lacks this ID.
    view = Utils.findRequiredView(source, R.id.ffir_bank_code_view, "method 'onBankCodeClick'");
    bankCodeView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBankCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ffir_Done, "method 'onClickDoneButton'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDoneButton();
      }
    });
    // listFilteringNull drops null entries, although findRequiredViewAsType has already thrown for
    // any missing view; the order matches the @BindViews declaration.
    target.editTexts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ffir_unp_receiver, "field 'editTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.ffir_unp_receiver_account, "field 'editTexts'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.ffir_unp_receiver_purpose, "field 'editTexts'", EditText.class));
    target.clearButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ffir_edit_clear_button_receiver, "field 'clearButtons'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.ffir_edit_clear_button_account, "field 'clearButtons'", ImageButton.class), 
        Utils.findRequiredViewAsType(source, R.id.ffir_edit_clear_button_purpose, "field 'clearButtons'", ImageButton.class));
  }

  /**
   * A second call throws because target is cleared first; fields are nulled so the fragment holds
   * no view references after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    FreePaymentInfoReceiverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUNP = null;
    target.etName = null;
    target.tvCodeBank = null;
    target.tvCodeBankError = null;
    target.etAccount = null;
    target.etPurpose = null;
    target.editTexts = null;
    target.clearButtons = null;

    // Removing the listeners stops clicks from reaching the fragment after unbind.
    bankCodeView.setOnClickListener(null);
    bankCodeView = null;
    doneView.setOnClickListener(null);
    doneView = null;
  }
}
