/*
 * Connects DepositTakeMoneyFragment's annotated fields to views found in the inflated layout, and
 * routes the take-money button's clicks to depositTakeMoneyClick through a debouncing listener.
 * The constructor fills every field. unbind nulls them, detaches the click listener and throws if
 * called a second time.
 */
package by.st.priormobile.fragments.product.deposit.take_money;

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

public class DepositTakeMoneyFragment_ViewBinding implements Unbinder {
  public DepositTakeMoneyFragment target;

  public View takeMoneyView;

  public DepositTakeMoneyFragment_ViewBinding(final DepositTakeMoneyFragment target, View source) {
    this.target = target;

    target.chooseCardView = Utils.findRequiredViewAsType(source, R.id.fdtm_card_chooser_to, "field 'chooseCardView'", ProductChoosePaymentView.class);
    target.amountHeader = Utils.findRequiredViewAsType(source, R.id.fdtm_header, "field 'amountHeader'", TextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.fdtm_amount, "field 'amountText'", EditText.class);
    target.amountIcon = Utils.findRequiredViewAsType(source, R.id.fdtm_amount_icon, "field 'amountIcon'", ImageView.class);
    View view;
    // One lookup serves both the button field and its click handler; the raw view is kept so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.fdtm_take_money, "field 'takeMoneyBtn' and method 'depositTakeMoneyClick'");
    target.takeMoneyBtn = Utils.castView(view, R.id.fdtm_take_money, "field 'takeMoneyBtn'", Button.class);
    takeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.depositTakeMoneyClick();
      }
    });
    target.amountContainer = Utils.findRequiredViewAsType(source, R.id.fdtm_amount_container, "field 'amountContainer'", FrameLayout.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.fdtm_error, "field 'error'", TextView.class);
  }

  @Override
  public void unbind() {
    DepositTakeMoneyFragment target = this.target;
    // target is nulled on the first unbind, so a repeated call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is the case the null check on error in
    // the permission callback guards against.
    target.chooseCardView = null;
    target.amountHeader = null;
    target.amountText = null;
    target.amountIcon = null;
    target.takeMoneyBtn = null;
    target.amountContainer = null;
    target.error = null;

    takeMoneyView.setOnClickListener(null);
    takeMoneyView = null;
  }
}
