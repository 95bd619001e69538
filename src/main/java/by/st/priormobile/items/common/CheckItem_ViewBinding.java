/*
 * Fills a CheckItem's name, check box and divider fields from views found by id in the row view,
 * and nulls them on unbind. unbind works once: it drops the target reference first, so a repeat
 * call throws IllegalStateException.
 */
package by.st.priormobile.items.common;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CheckItem_ViewBinding implements Unbinder {
    public CheckItem target;

    public CheckItem_ViewBinding(CheckItem target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.iec_name, "field 'name'", TextView.class);
        target.cbCheckItem = Utils.findRequiredViewAsType(source, R.id.iec_check, "field 'cbCheckItem'", CheckBox.class);
        target.divider = Utils.findRequiredView(source, R.id.iec_divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        CheckItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, calls such as toggleAndNotify that touch the box find a null field until the
        // row is bound again.
        target.name = null;
        target.cbCheckItem = null;
        target.divider = null;
    }
}
