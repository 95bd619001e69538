package by.welvanix.transfers.card;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.ProductChoosePaymentView;
import by.st.priormobile.views.ProductChoosePaymentViewDarkTheme;

/**
 * Binds the transfer screen's fields and the start button's click handler. Every id must exist in
 * the layout with the stated type, or the constructor throws.
 */
public final class TransferToCardFragment_ViewBinding implements Unbinder {
  public TransferToCardFragment fragment;

  public View startTransferButtonView;

  public TransferToCardFragment_ViewBinding(final TransferToCardFragment fragment, View source) {
    this.fragment = fragment;
    fragment.cardChooserFrom = Utils.findRequiredViewAsType(source, R.id.ftbc_card_chooser_from, "field 'cardChooserFrom'", ProductChoosePaymentView.class);
    fragment.cardChooserTo = Utils.findRequiredViewAsType(source, R.id.ftbc_card_chooser_to, "field 'cardChooserTo'", ProductChoosePaymentViewDarkTheme.class);
    fragment.tvAmount = Utils.findRequiredViewAsType(source, R.id.ftbc_amount, "field 'tvAmount'", EditText.class);
    fragment.amountTitle = Utils.findRequiredViewAsType(source, R.id.ftbc_amount_title, "field 'amountTitle'", TextView.class);
    fragment.cardChooserTitle = Utils.findRequiredViewAsType(source, R.id.ftbc_card_chooser_title, "field 'cardChooserTitle'", TextView.class);
    fragment.emptyAvailableCards = Utils.findRequiredViewAsType(source, R.id.ftbc_card_chooser_empty_text, "field 'emptyAvailableCards'", TextView.class);
    fragment.amountIcon = Utils.findRequiredViewAsType(source, R.id.ftbc_amount_icon, "field 'amountIcon'", ImageView.class);
    fragment.amountContainer = Utils.findRequiredViewAsType(source, R.id.ftbc_amount_container, "field 'amountContainer'", FrameLayout.class);
    fragment.error = Utils.findRequiredViewAsType(source, R.id.ftbc_error, "field 'error'", TextView.class);
    View view;
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.startTransferButton, "field 'startTransfer' and method 'onStartTransferTransfer'");
    // castView checks that this same view is a Button before storing it. The uncast view is kept
    // separately for unbind.
    fragment.startTransfer = Utils.castView(view, R.id.startTransferButton, "field 'startTransfer'", Button.class);
    startTransferButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onStartTransferTransfer();
      }
    });
  }

  @Override
  public void unbind() {
    TransferToCardFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.cardChooserFrom = null;
    fragment.cardChooserTo = null;
    fragment.tvAmount = null;
    fragment.amountTitle = null;
    fragment.cardChooserTitle = null;
    fragment.emptyAvailableCards = null;
    fragment.amountIcon = null;
    fragment.amountContainer = null;
    fragment.error = null;
    // The fragment's field is nulled here, but the listener is removed through the view kept in
    // this binding, so the two steps are independent.
    fragment.startTransfer = null;

    // Detaching the listener drops the button's hold on the fragment captured by it.
    startTransferButtonView.setOnClickListener(null);
    startTransferButtonView = null;
  }
}
