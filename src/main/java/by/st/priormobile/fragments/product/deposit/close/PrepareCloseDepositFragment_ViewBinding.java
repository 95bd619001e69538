/*
 * Connects PrepareCloseDepositFragment to its inflated layout. The constructor looks up the four
 * required views by id, assigns them to the fragment's fields, and routes clicks on the close
 * button through a debouncing listener to closeDepositClick. unbind drops those references and the
 * listener, and a second call throws IllegalStateException.
 */
package by.st.priormobile.fragments.product.deposit.close;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.ProductChoosePaymentView;

public class PrepareCloseDepositFragment_ViewBinding implements Unbinder {
  public PrepareCloseDepositFragment target;

  public View closeDepositView;

  public PrepareCloseDepositFragment_ViewBinding(final PrepareCloseDepositFragment target, View source) {
    this.target = target;

    View view;
    target.chooseCardView = Utils.findRequiredViewAsType(source, R.id.fdopc_card_chooser_to, "field 'chooseCardView'", ProductChoosePaymentView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fdopc_recycler, "field 'recyclerView'", RecyclerView.class);
    target.error = Utils.findRequiredViewAsType(source, R.id.fdopc_error, "field 'error'", TextView.class);
    // The close button serves both as the btnError field and as the click target, so it is kept in
    // closeDepositView for unbind.
    view = Utils.findRequiredView(source, R.id.fdopc_close_deposit, "field 'btnError' and method 'closeDepositClick'");
    target.btnError = Utils.castView(view, R.id.fdopc_close_deposit, "field 'btnError'", Button.class);
    closeDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeDepositClick();
      }
    });
  }

  @Override
  public void unbind() {
    PrepareCloseDepositFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chooseCardView = null;
    target.recyclerView = null;
    target.error = null;
    target.btnError = null;

    closeDepositView.setOnClickListener(null);
    closeDepositView = null;
  }
}
