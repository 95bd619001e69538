/*
 * Connects a ServiceNameItem to its row views and later releases them. unbind clears target first,
 * so a second call fails with IllegalStateException rather than clearing the fields again.
 */
package by.st.priormobile.items.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ServiceNameItem_ViewBinding implements Unbinder {
    public ServiceNameItem target;

    public ServiceNameItem_ViewBinding(ServiceNameItem target, View source) {
        this.target = target;

        // These are required lookups: a missing view raises an error that names the field given in
        // the description string.
        target.isoName = Utils.findRequiredViewAsType(source, R.id.ic_card_name, "field 'isoName'", TextView.class);
        target.checkView = Utils.findRequiredView(source, R.id.ic_checked_item, "field 'checkView'");
    }

    @Override
    public void unbind() {
        ServiceNameItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.isoName = null;
        target.checkView = null;
    }
}
