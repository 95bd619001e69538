/*
 * Finds the header's text view by id and stores it in the item; unbind clears it, and a second
 * unbind throws an IllegalStateException because target is already null.
 */
package by.st.priormobile.items.autopayment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class AutoPaymentHeaderItem_ViewBinding implements Unbinder {
    public AutoPaymentHeaderItem target;

    public AutoPaymentHeaderItem_ViewBinding(AutoPaymentHeaderItem target, View source) {
        this.target = target;

        target.textView = Utils.findRequiredViewAsType(source, R.id.isd_text, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        AutoPaymentHeaderItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textView = null;
    }
}
