/*
 * Finds the six views that ReceiptFragment marks with BindView in the inflated layout and assigns
 * them to its fields, then sets those fields back to null in unbind. Utils.findRequiredViewAsType
 * throws when an id is missing or the view has the wrong type.
 */
package by.st.priormobile.fragments.transfer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

@SuppressWarnings({"FieldCanBeLocal", "unused", "WeakerAccess"})
public class ReceiptFragment_ViewBinding implements Unbinder {

    public ReceiptFragment target;

    public ReceiptFragment_ViewBinding(ReceiptFragment target, View source) {
        this.target = target;

        // Each description string names the field in the error thrown when its view is absent.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.fr_name, "field 'tvName'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.fr_account, "field 'tvAccount'", TextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.fr_sum, "field 'tvSum'", TextView.class);
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.fr_check, "field 'tvCheck'", TextView.class);
        target.checkLayout = Utils.findRequiredViewAsType(source, R.id.fr_check_layout, "field 'checkLayout'", LinearLayout.class);
        target.showPanButton = Utils.findRequiredViewAsType(source, R.id.showPanButton, "field 'showPanButton'", ImageView.class);
    }

    @Override
    public void unbind() {
        ReceiptFragment target = this.target;
        // unbind may run once only; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.tvAccount = null;
        target.tvSum = null;
        target.tvCheck = null;
        target.checkLayout = null;
        target.showPanButton = null;
    }
}
