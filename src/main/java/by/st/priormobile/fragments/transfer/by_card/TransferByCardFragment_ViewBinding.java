/*
 * Connects TransferByCardFragment's fields to the views of its layout and forwards taps on the
 * continue button to onClickContinueTransfer. The fields include custom card choosers, a
 * MaterialEditText for the amount and a SwitchButton. The constructor resolves each view by id and
 * throws if a view is absent or has an unexpected type. unbind nulls the same fields, detaches the
 * listener, and throws if it is called a second time.
 */
package by.st.priormobile.fragments.transfer.by_card;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.ProductChoosePaymentView;
import by.st.priormobile.views.ProductChoosePaymentViewDarkTheme;

import com.kyleduo.switchbutton.SwitchButton;
import com.rengwuxian.materialedittext.MaterialEditText;

public class TransferByCardFragment_ViewBinding implements Unbinder {
  public TransferByCardFragment target;

  /**
   * This is the same view as btnDone. It is kept here because unbind nulls btnDone before it
   * clears the listener.
   */
  public View continueTransferView;

  public TransferByCardFragment_ViewBinding(final TransferByCardFragment target, View source) {
    this.target = target;

    View view;
    // The two choosers are checked against different classes, so the source id must be a
    // ProductChoosePaymentView and the destination id a ProductChoosePaymentViewDarkTheme, or the
    // typed lookup fails.
    target.cardChooserFrom = Utils.findRequiredViewAsType(source, R.id.ftbc_card_chooser_from, "field 'cardChooserFrom'", ProductChoosePaymentView.class);
    target.cardChooserTo = Utils.findRequiredViewAsType(source, R.id.ftbc_card_chooser_to, "field 'cardChooserTo'", ProductChoosePaymentViewDarkTheme.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.amountEditText, "field 'tvAmount'", MaterialEditText.class);
    target.cardChooserTitle = Utils.findRequiredViewAsType(source, R.id.ftbc_card_chooser_title, "field 'cardChooserTitle'", TextView.class);
    target.emptyAvailableCards = Utils.findRequiredViewAsType(source, R.id.ftbc_card_chooser_empty_text, "field 'emptyAvailableCards'", TextView.class);
    target.isoNameText = Utils.findRequiredViewAsType(source, R.id.isoName, "field 'isoNameText'", TextView.class);
    target.selectIsoIcon = Utils.findRequiredViewAsType(source, R.id.selectIsoIcon, "field 'selectIsoIcon'", ImageView.class);
    target.isoIcon = Utils.findRequiredViewAsType(source, R.id.isoIcon, "field 'isoIcon'", ImageView.class);
    target.isoLayout = Utils.findRequiredView(source, R.id.isoLayout, "field 'isoLayout'");
    // amountContainer must be a ViewGroup. isoLayout and the other fields bound with
    // findRequiredView accept any view type.
    target.amountContainer = Utils.findRequiredViewAsType(source, R.id.amountContainer, "field 'amountContainer'", ViewGroup.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.ftbc_error, "field 'error'", TextView.class);
    target.fullMoneyTransferContainer = Utils.findRequiredView(source, R.id.fullMoneyTransferContainer, "field 'fullMoneyTransferContainer'");
    target.switchModeButton = Utils.findRequiredViewAsType(source, R.id.switchMode, "field 'switchModeButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ftbc_continue_transfer, "field 'btnDone' and method 'onClickContinueTransfer'");
    target.btnDone = Utils.castView(view, R.id.ftbc_continue_transfer, "field 'btnDone'", Button.class);
    continueTransferView = view;
    // Taps are debounced, so a fast double tap on continue does not call onClickContinueTransfer
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickContinueTransfer();
      }
    });
    target.emptyScreen = Utils.findRequiredView(source, R.id.ftbc_empty_screen, "field 'emptyScreen'");
  }

  @Override
  public void unbind() {
    TransferByCardFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardChooserFrom = null;
    target.cardChooserTo = null;
    target.tvAmount = null;
    target.cardChooserTitle = null;
    target.emptyAvailableCards = null;
    target.isoNameText = null;
    target.selectIsoIcon = null;
    target.isoIcon = null;
    target.isoLayout = null;
    target.amountContainer = null;
    target.error = null;
    target.fullMoneyTransferContainer = null;
    target.switchModeButton = null;
    target.btnDone = null;
    target.emptyScreen = null;

    // Clearing the listener releases the fragment captured by the anonymous listener from the
    // constructor.
    continueTransferView.setOnClickListener(null);
    continueTransferView = null;
  }
}
