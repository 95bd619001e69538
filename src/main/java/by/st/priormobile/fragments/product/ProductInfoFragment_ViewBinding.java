/*
 * Binds ProductInfoFragment's recyclerView field to the fci_recycler_view view of the inflated
 * layout, and fails if that view is missing. unbind clears the field and the target, so a second
 * unbind throws IllegalStateException.
 */
package by.st.priormobile.fragments.product;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ProductInfoFragment_ViewBinding implements Unbinder {
    public ProductInfoFragment target;

    public ProductInfoFragment_ViewBinding(ProductInfoFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fci_recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
