/*
 * Connects a CrmAnalyticalMaterialItem to an inflated row view. The constructor looks up the title
 * and date views by id and stores them in the item's public fields, and unbind sets them back to
 * null. Each binding can be unbound only once.
 */
package by.st.priormobile.items.crm.materials.analytical;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmAnalyticalMaterialItem_ViewBinding implements Unbinder {
    public CrmAnalyticalMaterialItem item;

    public CrmAnalyticalMaterialItem_ViewBinding(CrmAnalyticalMaterialItem item, View source) {
        this.item = item;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name appears in that error.
        item.titleTextView = Utils.findRequiredViewAsType(source, R.id.analyticalMaterialTitle, "field 'titleTextView'", TextView.class);
        item.dateTextView = Utils.findRequiredViewAsType(source, R.id.analyticalMaterialDate, "field 'dateTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        CrmAnalyticalMaterialItem item = this.item;
        // A second unbind throws, because the first call clears the item reference just below.
        if (item == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.item = null;

        item.titleTextView = null;
        item.dateTextView = null;
    }
}
