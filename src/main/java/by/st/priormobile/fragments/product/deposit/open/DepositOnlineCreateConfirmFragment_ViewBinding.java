/*
 * Binds the confirmation screen's views and its two click targets, the confirm button and the
 * offer link, to DepositOnlineCreateConfirmFragment, and undoes this in unbind. Every lookup is
 * required, so an id missing from the layout makes the constructor throw. Both click views are
 * kept in fields so that unbind can remove their listeners.
 */
package by.st.priormobile.fragments.product.deposit.open;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class DepositOnlineCreateConfirmFragment_ViewBinding implements Unbinder {
  public DepositOnlineCreateConfirmFragment target;

  public View offerView;

  public View confirmDepositView;

  public DepositOnlineCreateConfirmFragment_ViewBinding(
      final DepositOnlineCreateConfirmFragment target, View source) {
    this.target = target;

    View view;
    target.depositHeader = Utils.findRequiredViewAsType(source, R.id.fdcc_deposit_subheader, "field 'depositHeader'", TextView.class);
    target.amountText = Utils.findRequiredViewAsType(source, R.id.fdcc_amount, "field 'amountText'", TextView.class);
    // The rate containers are only shown or hidden, so they are bound as plain View with no type
    // check.
    target.ratesContainer = Utils.findRequiredView(source, R.id.fdcc_currency_rates_container, "field 'ratesContainer'");
    target.ratesContainerInfo = Utils.findRequiredView(source, R.id.fdcc_currency_rates_container_info, "field 'ratesContainerInfo'");
    target.amountConverted = Utils.findRequiredViewAsType(source, R.id.fdcc_amount_converted, "field 'amountConverted'", TextView.class);
    target.rate = Utils.findRequiredViewAsType(source, R.id.fdcc_rate, "field 'rate'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.fdcc_date, "field 'date'", TextView.class);
    target.openInfo = Utils.findRequiredViewAsType(source, R.id.fdcc_open_info, "field 'openInfo'", TextView.class);
    target.depositType = Utils.findRequiredViewAsType(source, R.id.fdcc_deposit_type, "field 'depositType'", TextView.class);
    target.percentText = Utils.findRequiredViewAsType(source, R.id.fdcc_percent, "field 'percentText'", TextView.class);
    target.periodText = Utils.findRequiredViewAsType(source, R.id.fdcc_period, "field 'periodText'", TextView.class);
    target.minAmountText = Utils.findRequiredViewAsType(source, R.id.fdcc_min_amount, "field 'minAmountText'", TextView.class);
    // The confirm button is both a field and a click target. It is looked up once, cast to Button
    // for the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.fdcc_confirm_deposit, "field 'depositCreateBtn' and method 'onDepositConfirmClick'");
    target.depositCreateBtn = Utils.castView(view, R.id.fdcc_confirm_deposit, "field 'depositCreateBtn'", Button.class);
    confirmDepositView = view;
    // Debouncing drops repeated taps in quick succession before calling onDepositConfirmClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDepositConfirmClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.fdcc_offer, "method 'onOfferOpenClick'");
    offerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOfferOpenClick();
      }
    });
  }

  @Override
  public void unbind() {
    DepositOnlineCreateConfirmFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so any code that touches them must run only
    // while the views are bound.
    target.depositHeader = null;
    target.amountText = null;
    target.ratesContainer = null;
    target.ratesContainerInfo = null;
    target.amountConverted = null;
    target.rate = null;
    target.date = null;
    target.openInfo = null;
    target.depositType = null;
    target.percentText = null;
    target.periodText = null;
    target.minAmountText = null;
    target.depositCreateBtn = null;

    // Listeners are removed from the kept views, so those views stop calling into the fragment.
    confirmDepositView.setOnClickListener(null);
    confirmDepositView = null;
    offerView.setOnClickListener(null);
    offerView = null;
  }
}
