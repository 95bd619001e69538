/*
 * Connects each @BindView field of a ProductCardItem to its view inside the inflated row, and
 * clears all of them on unbind. Typed lookups cast the view to TextView or ImageView; plain
 * lookups keep it as a View. Every lookup is required, so a layout that lacks any of the fourteen
 * ids fails while the binding is built, not later in bind.
 */
package by.st.priormobile.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ProductCardItem_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this is how a repeat unbind is detected.
   */
  public ProductCardItem target;

  public ProductCardItem_ViewBinding(ProductCardItem target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the id is missing from the layout.
    target.content = Utils.findRequiredView(source, R.id.ipc_content, "field 'content'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.ipc_name, "field 'tvName'", TextView.class);
    target.tvNumberAndExpire = Utils.findRequiredViewAsType(source, R.id.ipc_number_and_expire, "field 'tvNumberAndExpire'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.ipc_sum, "field 'tvSum'", TextView.class);
    target.tvEqFirst = Utils.findRequiredViewAsType(source, R.id.ipc_eq_first, "field 'tvEqFirst'", TextView.class);
    target.tvEqSecond = Utils.findRequiredViewAsType(source, R.id.ipc_eq_second, "field 'tvEqSecond'", TextView.class);
    target.tvEqThird = Utils.findRequiredViewAsType(source, R.id.ipc_eq_third, "field 'tvEqThird'", TextView.class);
    target.cardLogo = Utils.findRequiredViewAsType(source, R.id.ipc_card_logo, "field 'cardLogo'", ImageView.class);
    // Kept as a plain View because ProductCardItem.bind casts only its background, not the view
    // itself.
    target.cardLayout = Utils.findRequiredView(source, R.id.ipc_card_layout, "field 'cardLayout'");
    target.blockedStatus = Utils.findRequiredViewAsType(source, R.id.ipc_blocked_status, "field 'blockedStatus'", TextView.class);
    target.ipcSumEqContainer = Utils.findRequiredView(source, R.id.ipc_sum_eq_container, "field 'ipcSumEqContainer'");
    target.error = Utils.findRequiredViewAsType(source, R.id.ipc_error, "field 'error'", TextView.class);
    target.blockedByPinIcon = Utils.findRequiredView(source, R.id.blockedByPinIcon, "field 'blockedByPinIcon'");
    target.epinIcon = Utils.findRequiredView(source, R.id.isEpinIcon, "field 'epinIcon'");
  }

  @Override
  public void unbind() {
    ProductCardItem target = this.target;
    // Guards against calling unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the item's references to the old row's views, and bind would fail
    // on null until a new binding fills them again.
    target.content = null;
    target.tvName = null;
    target.tvNumberAndExpire = null;
    target.tvSum = null;
    target.tvEqFirst = null;
    target.tvEqSecond = null;
    target.tvEqThird = null;
    target.cardLogo = null;
    target.cardLayout = null;
    target.blockedStatus = null;
    target.ipcSumEqContainer = null;
    target.error = null;
    target.blockedByPinIcon = null;
    target.epinIcon = null;
  }
}
