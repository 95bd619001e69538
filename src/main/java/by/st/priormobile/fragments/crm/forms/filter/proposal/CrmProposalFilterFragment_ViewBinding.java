/*
 * Connects CrmProposalFilterFragment's filterList field to the RecyclerView with id filterList
 * inside the given view, and clears that field on unbind. findRequiredViewAsType fails if that
 * view is missing or has another type. unbind nulls target on the first call, so a second call
 * throws IllegalStateException.
 */
package by.st.priormobile.fragments.crm.forms.filter.proposal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmProposalFilterFragment_ViewBinding implements Unbinder {

    public CrmProposalFilterFragment target;

    public CrmProposalFilterFragment_ViewBinding(
            CrmProposalFilterFragment target, View source
    ) {
        this.target = target;

        target.filterList = Utils.findRequiredViewAsType(
                source, R.id.filterList, "field 'filterList'", RecyclerView.class
        );
    }

    @Override
    public void unbind() {
        CrmProposalFilterFragment target = this.target;
        if (target == null)  throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.filterList = null;
    }
}
