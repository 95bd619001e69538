/*
 * Fills a OneLineItem's label, content and divider fields from views found by id in the given row
 * view, and sets them back to null on unbind. A binding can be unbound once. Afterwards its target
 * is null, and another unbind throws IllegalStateException.
 */
package by.st.priormobile.items.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class OneLineItem_ViewBinding implements Unbinder {
    public OneLineItem target;

    public OneLineItem_ViewBinding(OneLineItem target, View source) {
        this.target = target;

        target.textLabel = Utils.findRequiredViewAsType(source, R.id.ieol_label, "field 'textLabel'", TextView.class);
        target.textContent = Utils.findRequiredViewAsType(source, R.id.ieol_content, "field 'textContent'", TextView.class);
        // The divider needs no type check, so it is fetched as a plain View.
        target.divider = Utils.findRequiredView(source, R.id.ieol_divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        OneLineItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textLabel = null;
        target.textContent = null;
        target.divider = null;
    }
}
