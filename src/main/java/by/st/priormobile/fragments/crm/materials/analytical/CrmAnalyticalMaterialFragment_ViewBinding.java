/*
 * Connects CrmAnalyticalMaterialFragment's recyclerView field to the RecyclerView with id
 * recyclerView inside the given view, and clears that field on unbind. findRequiredViewAsType
 * fails if that view is missing or has another type. The first unbind nulls target, so a second
 * call throws IllegalStateException.
 */
package by.st.priormobile.fragments.crm.materials.analytical;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmAnalyticalMaterialFragment_ViewBinding implements Unbinder {

    public CrmAnalyticalMaterialFragment target;

    public CrmAnalyticalMaterialFragment_ViewBinding(CrmAnalyticalMaterialFragment target,
                                               View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CrmAnalyticalMaterialFragment target = this.target;
        if (target == null)  throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
