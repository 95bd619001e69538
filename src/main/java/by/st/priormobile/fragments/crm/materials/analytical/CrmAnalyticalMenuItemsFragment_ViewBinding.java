/*
 * Connects CrmAnalyticalMenuItemsFragment to its layout. The constructor finds the view with id
 * recyclerView inside the given source view and stores it in the fragment, and unbind later drops
 * that reference again.
 */
package by.st.priormobile.fragments.crm.materials.analytical;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmAnalyticalMenuItemsFragment_ViewBinding implements Unbinder {

    //region Private

    private CrmAnalyticalMenuItemsFragment fragment;

    //endregion


    //region Methods

    public CrmAnalyticalMenuItemsFragment_ViewBinding(CrmAnalyticalMenuItemsFragment fragment, View source) {
        this.fragment = fragment;
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CrmAnalyticalMenuItemsFragment fragment = this.fragment;
        // The reference is cleared on the first unbind, so a second call fails here instead of
        // running silently.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.recyclerView = null;
    }

    //endregion
}
