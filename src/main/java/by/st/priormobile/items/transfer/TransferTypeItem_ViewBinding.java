/*
 * Binds the icon ImageView and name TextView of a TransferTypeItem from a row view by id, throwing
 * if either is missing or has the wrong type. unbind nulls both fields.
 */
package by.st.priormobile.items.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class TransferTypeItem_ViewBinding implements Unbinder {
    public TransferTypeItem target;

    public TransferTypeItem_ViewBinding(TransferTypeItem target, View source) {
        this.target = target;

        target.icon = Utils.findRequiredViewAsType(source, R.id.itt_icon, "field 'icon'", ImageView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.itt_name, "field 'nameText'", TextView.class);
    }

    @Override
    public void unbind() {
        TransferTypeItem target = this.target;
        // Throws on a repeat unbind, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.nameText = null;
    }
}
