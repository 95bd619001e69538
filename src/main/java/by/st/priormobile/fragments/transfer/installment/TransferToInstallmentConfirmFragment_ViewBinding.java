/*
 * Wires a transfer-to-installment confirmation screen's views into its fragment and routes the
 * confirm button's taps to the fragment's handler. The constructor looks up each required view in
 * the inflated layout and assigns it to the matching fragment field, while unbind reverses this by
 * nulling every field and detaching the click listener. The binding holds the fragment and the
 * confirm button between these two calls, and unbind may run only once.
 */
package by.st.priormobile.fragments.transfer.installment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.MBEditText;

public class TransferToInstallmentConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, where setting it to null is what marks the bindings
   * as cleared.
   */
  public TransferToInstallmentConfirmFragment target;

  /**
   * Kept separately so unbind can still reach the button to remove its listener after the
   * fragment's own button field has been nulled.
   */
  public View confirmTransferView;

  public TransferToInstallmentConfirmFragment_ViewBinding(
      final TransferToInstallmentConfirmFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout; the quoted text names the
    // field for that error message.
    target.transferHeader = Utils.findRequiredViewAsType(source, R.id.ftc_transfer_subheader, "field 'transferHeader'", TextView.class);
    target.cardNumberFrom = Utils.findRequiredViewAsType(source, R.id.ftc_card_number_from, "field 'cardNumberFrom'", TextView.class);
    target.cardNumberTo = Utils.findRequiredViewAsType(source, R.id.ftc_card_number_to, "field 'cardNumberTo'", TextView.class);
    target.amountTitle = Utils.findRequiredViewAsType(source, R.id.ftc_amount_title, "field 'amountTitle'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.ftc_amount, "field 'amount'", TextView.class);
    // Bound as a plain View because the fragment only needs a generic reference here, so no type
    // cast is checked.
    target.ratesContainer = Utils.findRequiredView(source, R.id.ftc_currency_rates_container, "field 'ratesContainer'");
    target.amountConverted = Utils.findRequiredViewAsType(source, R.id.ftc_amount_converted, "field 'amountConverted'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.ftc_rate, "field 'rate'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.ftc_date, "field 'date'", TextView.class);
    target.commission = Utils.findRequiredViewAsType(source, R.id.ftc_comission, "field 'commission'", TextView.class);
    target.amountWithCommission = Utils.findRequiredViewAsType(source, R.id.ftc_amount_with_commission, "field 'amountWithCommission'", TextView.class);
    // A single lookup serves both the field and the click handler, which is why the error
    // description names both.
    view = Utils.findRequiredView(source, R.id.ftc_confirm_transfer, "field 'confirmTransferButton' and method 'onTransferConfirmClick'");
    // Fails if the view found under this id is not a Button.
    target.confirmTransferButton = Utils.castView(view, R.id.ftc_confirm_transfer, "field 'confirmTransferButton'", Button.class);
    confirmTransferView = view;
    // The debouncing listener drops taps that repeat in quick succession, so the confirm handler
    // is not fired twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTransferConfirmClick();
      }
    });
    target.paymentName = Utils.findRequiredViewAsType(source, R.id.paymentName, "field 'paymentName'", MBEditText.class);
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.infoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'infoText'", TextView.class);
    target.infoTextContainer = Utils.findRequiredView(source, R.id.infoTextContainer, "field 'infoTextContainer'");
    target.cbAddToSelfPayments = Utils.findRequiredViewAsType(source, R.id.ftc_addToSelfPaymentsCheckBox, "field 'cbAddToSelfPayments'", CheckBox.class);
    target.divider = Utils.findRequiredView(source, R.id.fpc_divider2, "field 'divider'");
    target.checkBoxContainer = Utils.findRequiredView(source, R.id.ftc_addToSelfPaymentsContainer, "field 'checkBoxContainer'");
  }

  @Override
  public void unbind() {
    TransferToInstallmentConfirmFragment target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transferHeader = null;
    target.cardNumberFrom = null;
    target.cardNumberTo = null;
    target.amountTitle = null;
    target.amount = null;
    target.ratesContainer = null;
    target.amountConverted = null;
    target.rate = null;
    target.date = null;
    target.commission = null;
    target.amountWithCommission = null;
    target.confirmTransferButton = null;
    target.paymentName = null;
    target.progressView = null;
    target.infoText = null;
    target.infoTextContainer = null;
    target.cbAddToSelfPayments = null;
    target.divider = null;
    target.checkBoxContainer = null;

    // Removing the listener drops the anonymous listener's captured reference to the fragment held
    // by the button.
    confirmTransferView.setOnClickListener(null);
    confirmTransferView = null;
  }
}
