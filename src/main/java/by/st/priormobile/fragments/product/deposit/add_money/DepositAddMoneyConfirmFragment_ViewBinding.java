/*
 * ButterKnife binding for DepositAddMoneyConfirmFragment: the constructor finds the recycler,
 * finish button and progress view in the inflated view, stores them in the fragment and routes
 * button clicks to finishAddMoneyToDepositClick. unbind clears those fields and removes the click
 * listener.
 */
package by.st.priormobile.fragments.product.deposit.add_money;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class DepositAddMoneyConfirmFragment_ViewBinding implements Unbinder {

  public DepositAddMoneyConfirmFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's button field has been
   * cleared.
   */
  public View finishButtonView;

  public DepositAddMoneyConfirmFragment_ViewBinding(final DepositAddMoneyConfirmFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.fdamc_recycler, "field 'recyclerView'",
            RecyclerView.class);
    View btn1 = Utils
        .findRequiredView(source, R.id.fdamc_add_money_finish,
            "field 'finishAddMoneyBtn' and method 'finishAddMoneyToDepositClick'");
    target.finishAddMoneyBtn = Utils.castView(btn1, R.id.fdamc_add_money_finish, "field 'finishAddMoneyBtn'",
        Button.class);
    finishButtonView = btn1;

    // ButterKnife's debouncing listener drops further clicks until the main looper re-enables it,
    // so a quick double tap calls the handler once.
    btn1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishAddMoneyToDepositClick();
      }
    });

    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
  }

  @Override
  public void unbind() {
    DepositAddMoneyConfirmFragment target = this.target;

    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.finishAddMoneyBtn = null;
    target.progressView = null;

    finishButtonView.setOnClickListener(null);
    finishButtonView = null;
  }
}
