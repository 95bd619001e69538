/*
 * Binds ProductIbanInfoFragment's recycler view, required so a missing id fails at bind time, and
 * clears it in unbind.
 */
package by.st.priormobile.fragments.product;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ProductIbanInfoFragment_ViewBinding implements Unbinder {

    public ProductIbanInfoFragment target;

    public ProductIbanInfoFragment_ViewBinding(ProductIbanInfoFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fci_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductIbanInfoFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
