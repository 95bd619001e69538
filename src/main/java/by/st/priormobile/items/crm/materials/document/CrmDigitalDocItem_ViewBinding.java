/*
 * Connects a CrmDigitalDocItem to an inflated row view. The constructor looks up the title and
 * date text views by id and stores them in the item, and unbind sets both fields back to null.
 * Each binding can be unbound only once.
 */
package by.st.priormobile.items.crm.materials.document;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CrmDigitalDocItem_ViewBinding implements Unbinder {
    public CrmDigitalDocItem item;

    public CrmDigitalDocItem_ViewBinding(CrmDigitalDocItem item, View source) {
        this.item = item;

        // Each lookup throws if its id is missing or is not a TextView.
        item.titleTextView = Utils.findRequiredViewAsType(source, R.id.digitalDocTitleTextView, "field 'titleTextView'", TextView.class);
        item.dateTextView = Utils.findRequiredViewAsType(source, R.id.digitalDocDateTextView, "field 'dateTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        CrmDigitalDocItem item = this.item;
        // Calling unbind twice throws, because the item reference is cleared below on the first
        // call.
        if (item == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.item = null;

        item.titleTextView = null;
        item.dateTextView = null;
    }
}
