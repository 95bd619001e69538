/*
 * Looks up a PaymentMainItem's icon and title views by id and assigns them to the item; unbind
 * sets both to null and throws if called a second time.
 */
package by.st.priormobile.items.payments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class PaymentMainItem_ViewBinding implements Unbinder {
  public PaymentMainItem target;

  public PaymentMainItem_ViewBinding(PaymentMainItem target, View source) {
    this.target = target;

    // Both views must exist with exactly these types, or binding throws and names the field.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ifpm_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.ifpm_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentMainItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
  }
}
