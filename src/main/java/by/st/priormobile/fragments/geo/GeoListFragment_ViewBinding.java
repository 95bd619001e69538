/*
 * Connects GeoListFragment's recyclerView field to the fgl_recycler view of the inflated layout
 * and clears it again on unbind. target is cleared first, so a second unbind throws
 * IllegalStateException.
 */
package by.st.priormobile.fragments.geo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class GeoListFragment_ViewBinding implements Unbinder {
    public GeoListFragment target;

    public GeoListFragment_ViewBinding(GeoListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fgl_recycler, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GeoListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
