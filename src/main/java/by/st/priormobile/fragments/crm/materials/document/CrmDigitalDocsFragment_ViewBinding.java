/*
 * Connects CrmDigitalDocsFragment to its layout. The recycler view is found by id with a type
 * check, and the empty-state container is stored as a plain View; unbind clears both fields.
 */
package by.st.priormobile.fragments.crm.materials.document;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmDigitalDocsFragment_ViewBinding implements Unbinder {

    //region Private

    private CrmDigitalDocsFragment fragment;

    //endregion


    //region Methods

    public CrmDigitalDocsFragment_ViewBinding(CrmDigitalDocsFragment fragment, View source) {
        this.fragment = fragment;
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The view with id emptySearchContainer is stored without a cast, because the fragment
        // field is typed as View.
        fragment.emptyListInfoContainer = Utils.findRequiredView(source, R.id.emptySearchContainer, "field 'emptyListInfoContainer'");
    }

    @Override
    public void unbind() {
        CrmDigitalDocsFragment fragment = this.fragment;
        // The reference is cleared on the first unbind, so calling unbind again throws here.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.recyclerView = null;
        fragment.emptyListInfoContainer = null;
    }

    //endregion
}
