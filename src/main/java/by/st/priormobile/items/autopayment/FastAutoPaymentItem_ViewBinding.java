/*
 * Connects a FastAutoPaymentItem's three view fields to the views with matching ids inside a row
 * view, and clears them later. The constructor fills the fields once. unbind works only once: it
 * drops the target reference, so a second call throws IllegalStateException.
 */
package by.st.priormobile.items.autopayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class FastAutoPaymentItem_ViewBinding implements Unbinder {
    public FastAutoPaymentItem target;

    public FastAutoPaymentItem_ViewBinding(FastAutoPaymentItem target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view has another
        // type, so the row layout must contain all three ids.
        target.icon = Utils.findRequiredViewAsType(source, R.id.ifp_icon, "field 'icon'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.ifp_name, "field 'name'", TextView.class);
        target.account = Utils.findRequiredViewAsType(source, R.id.ifp_account, "field 'account'", TextView.class);
    }

    @Override
    public void unbind() {
        FastAutoPaymentItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.icon = null;
        target.name = null;
        target.account = null;
    }
}
