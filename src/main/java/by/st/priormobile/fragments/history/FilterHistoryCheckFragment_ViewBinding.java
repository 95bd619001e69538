/*
 * Binds FilterHistoryCheckFragment's recycler field to the view with id fhf_recycle_view in the
 * inflated layout. unbind clears that field and throws if it is called a second time.
 */
package by.st.priormobile.fragments.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class FilterHistoryCheckFragment_ViewBinding implements Unbinder {
    public FilterHistoryCheckFragment target;

    public FilterHistoryCheckFragment_ViewBinding(FilterHistoryCheckFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fhf_recycle_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FilterHistoryCheckFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
