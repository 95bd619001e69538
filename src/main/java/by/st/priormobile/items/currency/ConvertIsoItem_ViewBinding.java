/*
 * Connects a ConvertIsoItem to its row view. The constructor looks up the icon, the name and the
 * check-mark view by id and stores them in the item, and unbind nulls all three. The binding can
 * be unbound only once.
 */
package by.st.priormobile.items.currency;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ConvertIsoItem_ViewBinding implements Unbinder {
    public ConvertIsoItem item;

    public ConvertIsoItem_ViewBinding(ConvertIsoItem item, View view) {
        this.item = item;

        item.isoIcon = Utils.findRequiredViewAsType(view, R.id.ii_iso_icon, "field 'isoIcon'", ImageView.class);
        item.isoName = Utils.findRequiredViewAsType(view, R.id.ii_iso_name, "field 'isoName'", TextView.class);
        // The check mark is looked up as a plain View, so any view type with this id is accepted.
        item.checkView = Utils.findRequiredView(view, R.id.ii_checked_item, "field 'checkView'");
    }

    @Override
    public void unbind() {
        ConvertIsoItem item = this.item;
        if (item == null) {
            // A second unbind throws, because the item reference is nulled below on the first
            // call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.item = null;

        item.isoIcon = null;
        item.isoName = null;
        item.checkView = null;
    }
}
