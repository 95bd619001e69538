/*
 * Binds the list and empty-screen views by id on construction and nulls them on unbind; a missing
 * view makes the required lookup throw, and unbind works only once, since a second call finds the
 * target cleared and throws IllegalStateException.
 */
package by.st.priormobile.fragments.product;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ProductListFragment_ViewBinding implements Unbinder {
    public ProductListFragment target;

    public ProductListFragment_ViewBinding(ProductListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ap_recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.emptyScreen = Utils.findRequiredView(source, R.id.fpl_empty_screen, "field 'emptyScreen'");
    }

    @Override
    public void unbind() {
        ProductListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyScreen = null;
    }
}
