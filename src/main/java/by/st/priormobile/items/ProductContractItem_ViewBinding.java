/*
 * Connects the seven view fields of a ProductContractItem to views in its row, and clears them on
 * unbind. Each lookup is required and typed, so a layout that is missing an id or holds a view of
 * another class fails while the binding is built. unbind works once; later calls throw.
 */
package by.st.priormobile.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ProductContractItem_ViewBinding implements Unbinder {
    public ProductContractItem target;

    public ProductContractItem_ViewBinding(ProductContractItem target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.ipc_name, "field 'tvName'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.ipc_info, "field 'tvInfo'", TextView.class);
        target.imageProduct = Utils.findRequiredViewAsType(source, R.id.ipc_product_logo, "field 'imageProduct'", ImageView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.ipc_sum, "field 'tvSum'", TextView.class);
        // The binding order differs from the field order, which has no effect because each field
        // is set on its own.
        target.error = Utils.findRequiredViewAsType(source, R.id.ipc_error, "field 'error'", TextView.class);
        target.tvEqFirst = Utils.findRequiredViewAsType(source, R.id.ipc_eq_first, "field 'tvEqFirst'", TextView.class);
        target.tvEqSecond = Utils.findRequiredViewAsType(source, R.id.ipc_eq_second, "field 'tvEqSecond'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductContractItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these lines the item's bind dereferences null until a new binding fills the fields
        // again.
        target.tvName = null;
        target.tvInfo = null;
        target.imageProduct = null;
        target.tvSum = null;
        target.error = null;
        target.tvEqFirst = null;
        target.tvEqSecond = null;
    }
}
