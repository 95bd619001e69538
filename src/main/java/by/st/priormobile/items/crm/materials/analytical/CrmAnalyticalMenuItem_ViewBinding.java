/*
 * Fills the menu item's title view from the row view by id and clears it on unbind. A second
 * unbind throws IllegalStateException because the first call nulls the item reference.
 */
package by.st.priormobile.items.crm.materials.analytical;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmAnalyticalMenuItem_ViewBinding implements Unbinder {
    public CrmAnalyticalMenuItem item;

    public CrmAnalyticalMenuItem_ViewBinding(CrmAnalyticalMenuItem item, View view) {
        this.item = item;

        // Throws if the row has no TextView with this id.
        item.title = Utils.findRequiredViewAsType(view, R.id.analyticMenuTitle, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        CrmAnalyticalMenuItem item = this.item;
        if (item == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.item = null;

        item.title = null;
    }
}
