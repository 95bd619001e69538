/*
 * Looks up each view of the transfer-by-card-number layout inside the given root, stores it in the
 * matching field of the fragment and hooks five tappable views to fragment handlers; unbind undoes
 * both steps. The constructor must be given a layout holding every id listed here, and unbind may
 * run only once after it, because a second call finds target already cleared and throws. The
 * transfer target's text field and its icon both lead to onEditTransferTargetClick, so a tap on
 * either behaves the same.
 */
package by.st.priormobile.fragments.transfer.by_number;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
 * Binds the transfer-by-card-number screen's views to TransferByNumberFragment and routes the taps
 * on continue, scan, the transfer target and the saved transfers to its handlers.
 */
public class TransferByNumberFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a repeated unbind is detected.
   */
  public TransferByNumberFragment target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  public View continueTransferView;
  public View scanCardNumberView;
  public View targetIconView;
  public View targetTextView;
  public View savedTransferView;

  /**
   * source is the root of the inflated layout; if an id is missing or its view has another type,
   * binding stops with an IllegalStateException whose message carries the quoted description, so
   * every id named here must exist in that layout.
   */
  public TransferByNumberFragment_ViewBinding(final TransferByNumberFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that gets a click listener, whether or not it also
    // fills a field.
    View view;
    target.issueNewCardHintTextView = Utils.findRequiredViewAsType(source, R.id.issueNewCardHintView, "field 'issueNewCardHintTextView'", TextView.class);
    target.editProductsStatusHintTextView = Utils.findRequiredViewAsType(source, R.id.editProductsStatusHintView, "field 'editProductsStatusHintTextView'", TextView.class);
    target.myProductsView = Utils.findRequiredView(source, R.id.productsView, "field 'myProductsView'");
    target.emptyScreenContainer = Utils.findRequiredView(source, R.id.emptyScreenContainer, "field 'emptyScreenContainer'");
    target.addProposalButton = Utils.findRequiredViewAsType(source, R.id.addProposalButton, "field 'addProposalButton'", Button.class);
    target.transferTargetHeader = Utils.findRequiredViewAsType(source, R.id.selectTransferTargetTitle, "field 'transferTargetHeader'", TextView.class);
    target.transferTargetLayout = Utils.findRequiredView(source, R.id.selectTransferTargetLayout, "field 'transferTargetLayout'");
    // Found first as a plain View, so the same object can be cast for the field and also kept in
    // targetTextView for unbinding.
    view = Utils.findRequiredView(source, R.id.transferTargetEditText, "field 'transferTargetText' and method 'onEditTransferTargetClick'");
    target.transferTargetText = Utils.castView(view, R.id.transferTargetEditText, "field 'transferTargetText'", MaterialEditText.class);
    targetTextView = view;
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditTransferTargetClick();
      }
    });
    // The icon gets no field in the fragment; only its listener is set, and targetIconView is the
    // one reference that lets unbind clear it.
    view = Utils.findRequiredView(source, R.id.selectTransferTargetIcon, "method 'onEditTransferTargetClick'");
    targetIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditTransferTargetClick();
      }
    });
    // Like the icon, the saved-transfer entry is only a tap target and is held here just for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.selectSavedTransfer, "method 'selectSavedTransfer'");
    savedTransferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectSavedTransfer();
      }
    });
    target.addCommentContainer = Utils.findRequiredView(source, R.id.addCommentContainer, "field 'addCommentContainer'");
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.commentEditText, "field 'commentEditText'", MaterialEditText.class);
    target.showNameContainer = Utils.findRequiredView(source, R.id.showNameContainer, "field 'showNameContainer'");
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.infoTextView, "field 'infoTextView'", TextView.class);
    target.showNameCheckBox = Utils.findRequiredViewAsType(source, R.id.showNameCheckBox, "field 'showNameCheckBox'", CheckBox.class);
    target.selectIsoIcon = Utils.findRequiredViewAsType(source, R.id.selectIsoIcon, "field 'selectIsoIcon'", ImageView.class);
    target.isoLayout = Utils.findRequiredView(source, R.id.isoLayout, "field 'isoLayout'");
    target.content = Utils.findRequiredView(source, R.id.ftbn_content, "field 'content'");
    target.error = Utils.findRequiredViewAsType(source, R.id.ftbn_error, "field 'error'", TextView.class);
    target.cardChooser = Utils.findRequiredViewAsType(source, R.id.ftbn_card_chooser, "field 'cardChooser'", ProductChoosePaymentView.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, R.id.ftbn_card_number, "field 'cardNumber'", EditText.class);
    // The scan button is both a fragment field, cast to ImageView, and a tap target.
    view = Utils.findRequiredView(source, R.id.ftbn_scan_card_number, "field 'scanCardNumber' and method 'onClickScanCardCode'");
    target.scanCardNumber = Utils.castView(view, R.id.ftbn_scan_card_number, "field 'scanCardNumber'", ImageView.class);
    scanCardNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickScanCardCode();
      }
    });
    target.amount = Utils.findRequiredViewAsType(source, R.id.amountEditText, "field 'amount'", EditText.class);
    target.isoIcon = Utils.findRequiredViewAsType(source, R.id.isoIcon, "field 'isoIcon'", ImageView.class);
    target.isoNameText = Utils.findRequiredViewAsType(source, R.id.isoName, "field 'isoNameText'", TextView.class);
    // Continue has no field in the fragment; its listener is the only link to
    // onClickContinueTransfer.
    view = Utils.findRequiredView(source, R.id.ftbn_continue_transfer, "method 'onClickContinueTransfer'");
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
    TransferByNumberFragment target = this.target;
    // Target is read and cleared before any other step, so a second unbind fails at once instead
    // of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so after unbind the fragment no longer
    // refers to the views of this layout.
    target.issueNewCardHintTextView = null;
    target.editProductsStatusHintTextView = null;
    target.myProductsView = null;
    target.emptyScreenContainer = null;
    target.addProposalButton = null;
    target.transferTargetHeader = null;
    target.transferTargetLayout = null;
    target.transferTargetText = null;
    target.addCommentContainer = null;
    target.commentEditText = null;
    target.showNameContainer = null;
    target.infoTextView = null;
    target.showNameCheckBox = null;
    target.selectIsoIcon = null;
    target.isoLayout = null;
    target.content = null;
    target.error = null;
    target.cardChooser = null;
    target.cardNumber = null;
    target.scanCardNumber = null;
    target.amount = null;
    target.isoIcon = null;
    target.isoNameText = null;

    // Listeners are removed too, since each anonymous listener captures the fragment through the
    // final target parameter and would keep it reachable from the views.
    continueTransferView.setOnClickListener(null);
    continueTransferView = null;
    scanCardNumberView.setOnClickListener(null);
    scanCardNumberView = null;
    targetIconView.setOnClickListener(null);
    targetIconView = null;
    targetTextView.setOnClickListener(null);
    targetTextView = null;
    savedTransferView.setOnClickListener(null);
    savedTransferView = null;
  }
}
