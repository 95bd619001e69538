/*
 * Attaches DateFilterArbitraryItem's name label and checkbox from the row view and detaches them
 * on unbind, which may run only once per binding.
 */
package by.st.priormobile.items.history.filters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class DateFilterArbitraryItem_ViewBinding implements Unbinder {
    public DateFilterArbitraryItem target;

    public DateFilterArbitraryItem_ViewBinding(DateFilterArbitraryItem target, View source) {
        this.target = target;

        // Required lookups fail with an error naming the field if the id is absent or the view has
        // the wrong type.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.ihdf_name, "field 'tvName'", TextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.ihdf_checkBox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        DateFilterArbitraryItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.checkBox = null;
    }
}
