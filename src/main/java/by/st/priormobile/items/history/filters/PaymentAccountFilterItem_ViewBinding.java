/*
 * Wires a PaymentAccountFilterItem to its row. The constructor stores the title and account-name
 * labels in the item's fields and sets a debounced click on the root layout that calls
 * onCardLayoutClicked. unbind reverses this, nulling the fields and the listener, and throws if it
 * runs again.
 */
package by.st.priormobile.items.history.filters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class PaymentAccountFilterItem_ViewBinding implements Unbinder {
  private PaymentAccountFilterItem target;

  /**
   * Remembered so unbind can detach the root layout's click listener.
   */
  private View view2131297404;

  public PaymentAccountFilterItem_ViewBinding(final PaymentAccountFilterItem target,
                                              View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ihcfrf_title, "field 'tvTitle'", TextView.class);
    target.tvCardName = Utils.findRequiredViewAsType(source, R.id.ihcfrf_card_name, "field 'tvCardName'", TextView.class);
    // The root layout is needed only as a click source, so it is not assigned to any field of the
    // item.
    view = Utils.findRequiredView(source, R.id.ihcf_root_layout, "method 'onCardLayoutClicked'");
    view2131297404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCardLayoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentAccountFilterItem target = this.target;
    // Guards against a repeated unbind after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvCardName = null;

    view2131297404.setOnClickListener(null);
    view2131297404 = null;
  }
}
