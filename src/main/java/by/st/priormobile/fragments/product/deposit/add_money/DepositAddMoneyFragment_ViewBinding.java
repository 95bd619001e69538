/*
 * Connects the add-money screen's layout to DepositAddMoneyFragment and undoes that connection
 * later. The constructor looks up each view by id under the given root view and stores it in the
 * matching field of the fragment. It also routes taps on the add-money button to
 * onClickAddMoneyToDeposit. A required view that is absent or of the wrong class makes the lookup
 * throw at once. unbind may run only once after construction: it clears every field it set and
 * removes the button listener.
 */
package by.st.priormobile.fragments.product.deposit.add_money;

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

public class DepositAddMoneyFragment_ViewBinding implements Unbinder {
  public DepositAddMoneyFragment target;

  /**
   * Keeps the same button view that got the listener, so unbind can detach it after btnDone on the
   * fragment has been nulled.
   */
  public View viewAddMoney;

  public DepositAddMoneyFragment_ViewBinding(final DepositAddMoneyFragment target, View source) {
    this.target = target;

    View view;
    target.cardChooserFrom = Utils.findRequiredViewAsType(source, R.id.fdam_card_chooser_from, "field 'cardChooserFrom'", ProductChoosePaymentView.class);
    target.deposits = Utils.findRequiredViewAsType(source, R.id.fdam_deposit_to, "field 'deposits'", ProductChoosePaymentViewDarkTheme.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.fdam_amount, "field 'amount'", EditText.class);
    target.amountTitle = Utils.findRequiredViewAsType(source, R.id.fdam_amount_title, "field 'amountTitle'", TextView.class);
    target.amountIcon = Utils.findRequiredViewAsType(source, R.id.fdam_amount_icon, "field 'amountIcon'", ImageView.class);
    target.rootLayout = Utils.findRequiredView(source, R.id.fdam_root_layout, "field 'rootLayout'");
    target.addMoneyRootLayout = Utils.findRequiredView(source, R.id.fdam_deposit_add_money_layout, "field 'addMoneyRootLayout'");
    target.amountContainer = Utils.findRequiredViewAsType(source, R.id.fdam_amount_container, "field 'amountContainer'", FrameLayout.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.fdam_error, "field 'error'", TextView.class);
    // The description names both the field and the click method, so a failed lookup reports
    // everything that depended on this id.
    view = Utils.findRequiredView(source, R.id.fdam_add_money, "field 'btnDone' and method 'onClickAddMoneyToDeposit'");
    // castView reuses the view already found rather than searching again, and it checks that the
    // view is a Button.
    target.btnDone = Utils.castView(view, R.id.fdam_add_money, "field 'btnDone'", Button.class);
    viewAddMoney = view;
    // A DebouncingOnClickListener collapses rapid repeated taps into a single call, so one tap
    // sends one add-money request rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAddMoneyToDeposit();
      }
    });
    target.emptyScreen = Utils.findRequiredView(source, R.id.fdam_empty_screen, "field 'emptyScreen'");
    target.emptyScreenProductsVisibilities = Utils.findRequiredView(source, R.id.fdam_empty_screen_products_visibilities, "field 'emptyScreenProductsVisibilities'");
  }

  @Override
  public void unbind() {
    DepositAddMoneyFragment target = this.target;
    // Nulling this.target on the next line makes any second unbind call fail here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardChooserFrom = null;
    target.deposits = null;
    target.amount = null;
    target.amountTitle = null;
    target.amountIcon = null;
    target.rootLayout = null;
    target.addMoneyRootLayout = null;
    target.amountContainer = null;
    target.error = null;
    target.btnDone = null;
    target.emptyScreen = null;
    target.emptyScreenProductsVisibilities = null;

    // The anonymous listener captures the fragment, so detaching it stops the button from holding
    // the fragment after unbind.
    viewAddMoney.setOnClickListener(null);
    viewAddMoney = null;
  }
}
