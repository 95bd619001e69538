/*
 * Connects DepositCreateDoneFragment to its inflated layout. The constructor looks up the three
 * result views and the close button, and unbind releases them. The close button is kept in a field
 * so that unbind can detach its listener.
 */
package by.st.priormobile.fragments.product.deposit.open;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class DepositCreateDoneFragment_ViewBinding implements Unbinder {
  public DepositCreateDoneFragment target;

  public View closeButtonView;

  public DepositCreateDoneFragment_ViewBinding(final DepositCreateDoneFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type, so the layout must keep these ids and view types.
    target.errorText = Utils.findRequiredViewAsType(source, R.id.ftr_error_text, "field 'errorText'", TextView.class);
    target.depositCreateText = Utils.findRequiredViewAsType(source, R.id.ftr_transfer_text, "field 'depositCreateText'", TextView.class);
    target.depositIndicator = Utils.findRequiredViewAsType(source, R.id.ftr_transfer_indicator, "field 'depositIndicator'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ftr_close_button, "method 'onClickCloseScreen'");
    closeButtonView = view;
    // The debouncing listener drops rapid repeated clicks before calling onClickCloseScreen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseScreen();
      }
    });
  }

  @Override
  public void unbind() {
    DepositCreateDoneFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.errorText = null;
    target.depositCreateText = null;
    target.depositIndicator = null;

    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
