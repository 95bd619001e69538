/*
 * Wires the views of TransferByCardConfirmFragment's layout into the fragment's fields and sends
 * taps on the confirm button to its onTransferConfirmClick, following ButterKnife's Unbinder
 * contract. The constructor looks up every view by id in the given source view and fails with an
 * IllegalStateException naming the field if an id is missing or the view has the wrong type.
 * unbind reverses this: it nulls each field the constructor set, detaches the click listener, and
 * may run only once per binding instance.
 */
package by.st.priormobile.fragments.transfer.by_card;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.MBEditText;

public class TransferByCardConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the fragment's fields; the first unbind sets it to null, which is how
   * a second call is detected.
   */
  public TransferByCardConfirmFragment target;

  /**
   * Kept apart from the typed button field so unbind can still remove the click listener after
   * target.confirmTransferButton has been nulled.
   */
  public View confirmTransferView;

  /**
   * source must contain every id looked up below, because each lookup is required and throws
   * instead of returning null.
   */
  public TransferByCardConfirmFragment_ViewBinding(final TransferByCardConfirmFragment target, View source) {
    this.target = target;

    View view;
    target.transferHeader = Utils.findRequiredViewAsType(source, R.id.ftc_transfer_subheader, "field 'transferHeader'", TextView.class);
    target.cardNumberFrom = Utils.findRequiredViewAsType(source, R.id.ftc_card_number_from, "field 'cardNumberFrom'", TextView.class);
    target.cardNumberTo = Utils.findRequiredViewAsType(source, R.id.ftc_card_number_to, "field 'cardNumberTo'", TextView.class);
    target.amountTitle = Utils.findRequiredViewAsType(source, R.id.ftc_amount_title, "field 'amountTitle'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.ftc_amount, "field 'amount'", TextView.class);
    target.ratesContainer = Utils.findRequiredView(source, R.id.ftc_currency_rates_container, "field 'ratesContainer'");
    target.amountConverted = Utils.findRequiredViewAsType(source, R.id.ftc_amount_converted, "field 'amountConverted'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.ftc_rate, "field 'rate'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.ftc_date, "field 'date'", TextView.class);
    target.commission = Utils.findRequiredViewAsType(source, R.id.ftc_comission, "field 'commission'", TextView.class);
    target.amountWithCommission = Utils.findRequiredViewAsType(source, R.id.ftc_amount_with_commission, "field 'amountWithCommission'", TextView.class);
    // One required lookup serves both the button field and the click handler, so the error message
    // names both uses.
    view = Utils.findRequiredView(source, R.id.ftc_confirm_transfer, "field 'confirmTransferButton' and method 'onTransferConfirmClick'");
    target.confirmTransferButton = Utils.castView(view, R.id.ftc_confirm_transfer, "field 'confirmTransferButton'", Button.class);
    confirmTransferView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a fast double tap does not call onTransferConfirmClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTransferConfirmClick();
      }
    });
    target.cbAddToSelfPayments = Utils.findRequiredViewAsType(source, R.id.ftc_addToSelfPaymentsCheckBox, "field 'cbAddToSelfPayments'", CheckBox.class);
    target.divider = Utils.findRequiredView(source, R.id.fpc_divider2, "field 'divider'");
    target.paymentName = Utils.findRequiredViewAsType(source, R.id.paymentName, "field 'paymentName'", MBEditText.class);
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.infoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'infoText'", TextView.class);
    target.infoTextContainer = Utils.findRequiredView(source, R.id.infoTextContainer, "field 'infoTextContainer'");
    target.infoTextDivider = Utils.findRequiredView(source, R.id.infoTextDivider, "field 'infoTextDivider'");
    target.checkBoxContainer = Utils.findRequiredView(source, R.id.ftc_addToSelfPaymentsContainer, "field 'checkBoxContainer'");
  }

  @Override
  public void unbind() {
    TransferByCardConfirmFragment target = this.target;
    // Copying target into a local and nulling the field before clearing the views makes a repeated
    // unbind throw instead of silently doing nothing.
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
    target.cbAddToSelfPayments = null;
    target.divider = null;
    target.paymentName = null;
    target.progressView = null;
    target.infoText = null;
    target.infoTextContainer = null;
    target.infoTextDivider = null;
    target.checkBoxContainer = null;

    // Removing the listener drops the fragment reference captured by the anonymous listener
    // created in the constructor.
    confirmTransferView.setOnClickListener(null);
    confirmTransferView = null;
  }
}
