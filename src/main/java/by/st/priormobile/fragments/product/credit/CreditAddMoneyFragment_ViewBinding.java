/*
 * Binds the views of CreditAddMoneyFragment from its layout. The constructor looks up each
 * required view by id, casting it where a concrete type is needed, and assigns it to the matching
 * field. The add-money button gets a debouncing click listener that calls
 * onClickAddMoneyToDeposit. unbind nulls every bound field and removes that listener; it clears
 * the target first, so a second call throws IllegalStateException.
 */
package by.st.priormobile.fragments.product.credit;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.ProductChoosePaymentView;
import by.st.priormobile.views.ProductChoosePaymentViewDarkTheme;

public class CreditAddMoneyFragment_ViewBinding implements Unbinder {
  public CreditAddMoneyFragment target;

  public View view2131296787;

  public CreditAddMoneyFragment_ViewBinding(final CreditAddMoneyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type, so the layout and these fields must change together.
    target.cardChooserFrom = Utils.findRequiredViewAsType(source, R.id.fcam_card_chooser_from, "field 'cardChooserFrom'", ProductChoosePaymentView.class);
    target.vCredits = Utils.findRequiredViewAsType(source, R.id.fcam_deposit_to, "field 'vCredits'", ProductChoosePaymentViewDarkTheme.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.fcam_amount, "field 'amount'", EditText.class);
    target.amountTitle = Utils.findRequiredViewAsType(source, R.id.fcam_amount_title, "field 'amountTitle'", TextView.class);
    target.amountIcon = Utils.findRequiredViewAsType(source, R.id.fcam_amount_icon, "field 'amountIcon'", ImageView.class);
    // vAmountProgress, content, emptyScreen and emptyScreenProductsVisibilities are bound as plain
    // View with no cast.
    target.vAmountProgress = Utils.findRequiredView(source, R.id.fcam_amount_progress, "field 'vAmountProgress'");
    target.content = Utils.findRequiredView(source, R.id.fcam_content, "field 'content'");
    target.error = Utils.findRequiredViewAsType(source, R.id.fcam_error, "field 'error'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fcam_add_money, "field 'btnAddMoney' and method 'onClickAddMoneyToDeposit'");
    target.btnAddMoney = Utils.castView(view, R.id.fcam_add_money, "field 'btnAddMoney'", Button.class);
    // The button view is kept so unbind can detach its listener.
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddMoneyToDeposit();
      }
    });
    target.emptyScreen = Utils.findRequiredView(source, R.id.fcam_empty_screen, "field 'emptyScreen'");
    target.emptyScreenProductsVisibilities = Utils.findRequiredView(source, R.id.fcam_empty_screen_products_visibilities, "field 'emptyScreenProductsVisibilities'");
  }

  @Override
  public void unbind() {
    CreditAddMoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardChooserFrom = null;
    target.vCredits = null;
    target.amount = null;
    target.amountTitle = null;
    target.amountIcon = null;
    target.vAmountProgress = null;
    target.content = null;
    target.error = null;
    target.btnAddMoney = null;
    target.emptyScreen = null;
    target.emptyScreenProductsVisibilities = null;

    // Removing the listener keeps the button from calling into the released fragment.
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
  }
}
