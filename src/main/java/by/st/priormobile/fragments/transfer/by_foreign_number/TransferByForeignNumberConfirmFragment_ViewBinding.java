/*
 * Binds the views of the foreign-number confirm layout into
 * TransferByForeignNumberConfirmFragment's fields and sends confirm-button taps to its
 * onTransferConfirmClick. The constructor resolves each id in source and throws an
 * IllegalStateException naming the field when a view is missing or has the wrong type. unbind
 * nulls those fields, removes the click listener, and throws if run twice. It uses the same ids as
 * the card confirm binding but leaves out the add-to-payments checkbox, binding only its
 * container.
 */
package by.st.priormobile.fragments.transfer.by_foreign_number;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.MBEditText;

public class TransferByForeignNumberConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by the first unbind, so a null value here marks the binding as already cleared.
   */
  public TransferByForeignNumberConfirmFragment target;

  /**
   * Kept so the listener can be detached after target.confirmTransferButton has been nulled.
   */
  public View confirmTransferView;

  /**
   * source must contain every id looked up below, because each lookup is required and throws
   * instead of returning null.
   */
  public TransferByForeignNumberConfirmFragment_ViewBinding(final TransferByForeignNumberConfirmFragment target, View source) {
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
    // names both.
    view = Utils.findRequiredView(source, R.id.ftc_confirm_transfer, "field 'confirmTransferButton' and method 'onTransferConfirmClick'");
    target.confirmTransferButton = Utils.castView(view, R.id.ftc_confirm_transfer, "field 'confirmTransferButton'", Button.class);
    confirmTransferView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so one double tap does not send the confirm request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTransferConfirmClick();
      }
    });
    target.divider = Utils.findRequiredView(source, R.id.fpc_divider2, "field 'divider'");
    target.paymentName = Utils.findRequiredViewAsType(source, R.id.paymentName, "field 'paymentName'", MBEditText.class);
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
    target.infoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'infoText'", TextView.class);
    target.infoTextContainer = Utils.findRequiredView(source, R.id.infoTextContainer, "field 'infoTextContainer'");
    target.infoTextDivider = Utils.findRequiredView(source, R.id.infoTextDivider, "field 'infoTextDivider'");
    // checkBoxContainer is bound even though the fragment hides it, so the layout must still
    // provide this id.
    target.checkBoxContainer = Utils.findRequiredView(source, R.id.ftc_addToSelfPaymentsContainer, "field 'checkBoxContainer'");
  }

  @Override
  public void unbind() {
    TransferByForeignNumberConfirmFragment target = this.target;
    // Taking a local copy and nulling the field first makes a repeated unbind fail loudly instead
    // of clearing fields that are already null.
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
    target.divider = null;
    target.paymentName = null;
    target.progressView = null;
    target.infoText = null;
    target.infoTextContainer = null;
    target.infoTextDivider = null;
    target.checkBoxContainer = null;

    // Detaching the listener drops the fragment reference captured by the anonymous listener.
    confirmTransferView.setOnClickListener(null);
    confirmTransferView = null;
  }
}
