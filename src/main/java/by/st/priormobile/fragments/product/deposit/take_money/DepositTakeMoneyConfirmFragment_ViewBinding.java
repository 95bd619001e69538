/*
 * Connects the confirm fragment's recycler and finish button to views in its layout, and routes
 * clicks on that button to finishAddMoneyToDepositClick.
 */
package by.st.priormobile.fragments.product.deposit.take_money;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class DepositTakeMoneyConfirmFragment_ViewBinding implements Unbinder {
  private DepositTakeMoneyConfirmFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View finishAddMoneyView;

  public DepositTakeMoneyConfirmFragment_ViewBinding(final DepositTakeMoneyConfirmFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fdtmc_recycler, "field 'recyclerView'", RecyclerView.class);
    // Looks the view up once and uses it for both the field and the click listener. The
    // description string names both users in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.fdtmc_take_money_finish, "field 'finishAddMoneyBtn' and method 'finishAddMoneyToDepositClick'");
    target.finishAddMoneyBtn = Utils.castView(view, R.id.fdtmc_take_money_finish, "field 'finishAddMoneyBtn'", Button.class);
    finishAddMoneyView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // fast double tap does not send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.finishAddMoneyToDepositClick();
      }
    });
  }

  @Override
  public void unbind() {
    DepositTakeMoneyConfirmFragment target = this.target;
    // Throws on a repeated unbind because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.finishAddMoneyBtn = null;

    // Removes the listener before dropping the reference, so the button no longer calls into the
    // fragment after unbind.
    finishAddMoneyView.setOnClickListener(null);
    finishAddMoneyView = null;
  }
}
