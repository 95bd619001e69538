/*
 * Attaches the six views of a payment-name row to a PaymentNameItem: the constructor finds each
 * required view by id in source and stores it on the item, and unbind nulls those fields again.
 * unbind throws IllegalStateException if called a second time, because the first call clears
 * target.
 */
package by.st.priormobile.items.payments.name;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.MBEditText;

public final class PaymentNameItem_ViewBinding implements Unbinder {
    public PaymentNameItem target;

    public PaymentNameItem_ViewBinding(PaymentNameItem target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from source; the AsType variants also require the
        // matching class, so paymentName must be an MBEditText.
        target.paymentNameField = Utils.findRequiredViewAsType(source, R.id.paymentName, "field 'paymentNameField'", MBEditText.class);
        target.infoText = Utils.findRequiredViewAsType(source, R.id.infoText, "field 'infoText'", TextView.class);
        target.infoTextContainer = Utils.findRequiredView(source, R.id.infoTextContainer, "field 'infoTextContainer'");
        target.paymentNameContainer = Utils.findRequiredView(source, R.id.paymentNameContainer, "field 'paymentNameContainer'");
        target.checkboxContainer = Utils.findRequiredView(source, R.id.checkboxContainer, "field 'checkboxContainer'");
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        PaymentNameItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paymentNameField = null;
        target.infoText = null;
        target.infoTextContainer = null;
        target.paymentNameContainer = null;
        target.checkboxContainer = null;
        target.checkbox = null;
    }
}
