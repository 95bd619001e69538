/*
 * Connects a PaymentOneButtonItem to the views of its row. The constructor looks up each required
 * view by id in source and stores it in the target's fields. It also wires the edit and info icons
 * to the target's onClickEditPayment and onClickInfo. unbind reverses this by nulling the target's
 * view fields and detaching the two click listeners, and it may be called only once per binding.
 */
package by.st.priormobile.items.payments.one_button;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class PaymentOneButtonItem_ViewBinding implements Unbinder {
  public PaymentOneButtonItem target;

  /**
   * Kept so unbind can remove the click listener attached below; the target's imvEdit field is
   * cleared separately.
   */
  public View editView;

  public View infoView;

  public PaymentOneButtonItem_ViewBinding(final PaymentOneButtonItem target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view is not of the given type, and the
    // quoted text names the field in that error.
    target.paymentIcon = Utils.findRequiredViewAsType(source, R.id.paymentIcon, "field 'paymentIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.iobp_service_name, "field 'tvName'", TextView.class);
    target.checkBoxOk = Utils.findRequiredViewAsType(source, R.id.iobp_checkbox_ok, "field 'checkBoxOk'", CheckBox.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.iobp_payment_account, "field 'account'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.iobp_payment_sum, "field 'tvSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iobp_image_view_edit, "field 'imvEdit' and method 'onClickEditPayment'");
    target.imvEdit = Utils.castView(view, R.id.iobp_image_view_edit, "field 'imvEdit'", ImageView.class);
    editView = view;
    // DebouncingOnClickListener drops repeated clicks arriving in quick succession, so a double
    // tap calls onClickEditPayment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickEditPayment();
      }
    });
    view = Utils.findRequiredView(source, R.id.iobp_image_view_info, "field 'imvInfo' and method 'onClickInfo'");
    target.imvInfo = Utils.castView(view, R.id.iobp_image_view_info, "field 'imvInfo'", ImageView.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickInfo();
      }
    });
    target.vDivider = Utils.findRequiredView(source, R.id.iobp_divider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    PaymentOneButtonItem target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentIcon = null;
    target.tvName = null;
    target.checkBoxOk = null;
    target.account = null;
    target.tvSum = null;
    target.imvEdit = null;
    target.imvInfo = null;
    target.vDivider = null;

    editView.setOnClickListener(null);
    editView = null;
    infoView.setOnClickListener(null);
    infoView = null;
  }
}
