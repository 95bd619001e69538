/*
 * Binds and releases the fragment's RecyclerView. The constructor looks the view up by id in the
 * inflated layout and stores it in recyclerView, and unbind clears both the target and that field.
 * Calling unbind a second time throws IllegalStateException.
 */
package by.st.priormobile.fragments.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class FilterHistoryFragment_ViewBinding implements Unbinder {
    public FilterHistoryFragment target;

    public FilterHistoryFragment_ViewBinding(FilterHistoryFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fhf_recycle_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FilterHistoryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;
        }
    }
}
