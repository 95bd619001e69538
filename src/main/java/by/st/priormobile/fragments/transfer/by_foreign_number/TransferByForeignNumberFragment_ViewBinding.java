/*
 * The constructor assigns ten fragment fields by id. One of them, the scan icon, also carries a
 * click handler. Two more views, the saved-transfer selector and the continue button, are wired
 * only for clicks. unbind nulls the ten fields first, then removes the three listeners through the
 * binding's own view references, and throws if it runs a second time.
 */
package by.st.priormobile.fragments.transfer.by_foreign_number;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.ProductChoosePaymentView;

import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Binds the foreign-card transfer screen's views to TransferByForeignNumberFragment and routes the
 * taps on continue, scan and the saved transfers to its handlers.
 */
public class TransferByForeignNumberFragment_ViewBinding implements Unbinder {
  public TransferByForeignNumberFragment target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  public View savedTransferView;
  /**
   * Continue and scan views, kept for the same reason as savedTransferView.
   */
  public View continueTransferView;
  public View scanCardNumberView;

  public TransferByForeignNumberFragment_ViewBinding(final TransferByForeignNumberFragment target, View source) {
    this.target = target;

    // Reused for the scan icon, the saved-transfer selector and the continue button in turn.
    View view;
    target.fio = Utils.findRequiredViewAsType(source, R.id.ftbfn_fio, "field 'fio'", MaterialEditText.class);
    target.fioIcon = Utils.findRequiredViewAsType(source, R.id.ftbfn_fio_icon, "field 'fioIcon'", ImageView.class);
    target.cardChooser = Utils.findRequiredViewAsType(source, R.id.ftbfn_card_chooser, "field 'cardChooser'", ProductChoosePaymentView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.ftbfn_card_number, "field 'cardNumber'", EditText.class);
    // The scan icon is fetched untyped, so the same instance is cast to ImageView for
    // scanCardNumber and also given the click handler.
    view = Utils.findRequiredView(source, R.id.ftbfn_scan_card_number, "field 'scanCardNumber' and method 'onClickScanCardCode'");
    target.scanCardNumber = Utils.castView(view, R.id.ftbfn_scan_card_number, "field 'scanCardNumber'", ImageView.class);
    scanCardNumberView = view;
    // Debouncing drops taps that arrive while a previous click is still pending on the main
    // thread, so two taps in the same frame run onClickScanCardCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScanCardCode();
      }
    });
    target.tvChooseIso = Utils.findRequiredViewAsType(source, R.id.isoName, "field 'tvChooseIso'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amountEditText, "field 'amount'", EditText.class);
    // The empty screen and the content are plain View fields, so no type check applies to them.
    target.emptyScreen = Utils.findRequiredView(source, R.id.ftbfn_empty_screen, "field 'emptyScreen'");
    target.content = Utils.findRequiredView(source, R.id.ftbfn_content, "field 'content'");
    target.error = Utils.findRequiredViewAsType(source, R.id.ftbfn_error, "field 'error'", TextView.class);
    // This view has no fragment field; only the binding holds it.
    view = Utils.findRequiredView(source, R.id.selectSavedTransfer, "method 'selectSavedTransfer'");
    savedTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectSavedTransfer();
      }
    });
    view = Utils.findRequiredView(source, R.id.ftbfn_continue_transfer, "method 'onClickContinueTransfer'");
    continueTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContinueTransfer();
      }
    });
  }

  @Override
  public void unbind() {
    TransferByForeignNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fio = null;
    target.fioIcon = null;
    target.cardChooser = null;
    target.cardNumber = null;
    target.scanCardNumber = null;
    target.tvChooseIso = null;
    target.amount = null;
    target.emptyScreen = null;
    target.content = null;
    target.error = null;

    // The three listeners are removed after the fields, through views the fragment no longer
    // references.
    savedTransferView.setOnClickListener(null);
    savedTransferView = null;
    continueTransferView.setOnClickListener(null);
    continueTransferView = null;
    scanCardNumberView.setOnClickListener(null);
    scanCardNumberView = null;
  }
}
