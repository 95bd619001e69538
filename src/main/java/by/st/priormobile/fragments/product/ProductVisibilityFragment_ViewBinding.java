/*
 * Binds the visibility list's RecyclerView by id on construction and nulls it on unbind; a missing
 * view makes the lookup throw, and calling unbind after bindings are cleared throws
 * IllegalStateException.
 */
package by.st.priormobile.fragments.product;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ProductVisibilityFragment_ViewBinding implements Unbinder {
    public ProductVisibilityFragment target;

    public ProductVisibilityFragment_ViewBinding(ProductVisibilityFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.visibilities, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ProductVisibilityFragment target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }

}
