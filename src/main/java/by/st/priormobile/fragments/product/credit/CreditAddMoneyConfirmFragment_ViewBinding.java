/*
 * Connects CreditAddMoneyConfirmFragment to its inflated layout. The constructor finds the
 * recycler, finish button and progress view by id, assigns them to the fragment's fields, and
 * wires the button to finishAddMoneyToDepositClick through a debouncing listener. unbind clears
 * the fields and the listener.
 */
package by.st.priormobile.fragments.product.credit;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CreditAddMoneyConfirmFragment_ViewBinding implements Unbinder {
  public CreditAddMoneyConfirmFragment target;

  public View view2131296805;

  public CreditAddMoneyConfirmFragment_ViewBinding(final CreditAddMoneyConfirmFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fcamc_recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fcamc_add_money_finish, "field 'finishAddMoneyBtn' and method 'finishAddMoneyToDepositClick'");
    target.finishAddMoneyBtn = Utils.castView(view, R.id.fcamc_add_money_finish, "field 'finishAddMoneyBtn'", Button.class);
    // The button view is kept so unbind can remove its click listener.
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishAddMoneyToDepositClick();
      }
    });
    target.progressView = Utils.findRequiredView(source, R.id.progressView, "field 'progressView'");
  }

  @Override
  public void unbind() {
    CreditAddMoneyConfirmFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.finishAddMoneyBtn = null;
    target.progressView = null;

    view2131296805.setOnClickListener(null);
    view2131296805 = null;
  }
}
