/*
 * Connects CrmDigitalDocsFilterFragment to its layout by finding the recyclerView view in the
 * source view and storing it in the fragment. unbind reverses this.
 */
package by.st.priormobile.fragments.crm.materials.document;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmDigitalDocsFilterFragment_ViewBinding implements Unbinder {

    //region Private

    private CrmDigitalDocsFilterFragment fragment;

    //endregion


    //region Methods

    public CrmDigitalDocsFilterFragment_ViewBinding(CrmDigitalDocsFilterFragment fragment, View source) {
        this.fragment = fragment;
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CrmDigitalDocsFilterFragment fragment = this.fragment;
        // After the first unbind the fragment reference is null, so a repeated call throws here.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.recyclerView = null;
    }

    //endregion
}
