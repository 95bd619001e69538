/*
 * Looks up the five views a BaseDateItem row needs (header, content text, icon, divider and error
 * text) by id in the row view and assigns them to the item's fields. unbind sets them all back to
 * null. The binding holds its target until unbind and throws IllegalStateException on a second
 * unbind.
 */
package by.st.priormobile.items.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class BaseDateItem_ViewBinding implements Unbinder {
    public BaseDateItem target;

    public BaseDateItem_ViewBinding(BaseDateItem target, View source) {
        this.target = target;

        target.headerText = Utils.findRequiredViewAsType(source, R.id.ied_header, "field 'headerText'", TextView.class);
        target.tvContentText = Utils.findRequiredViewAsType(source, R.id.ied_text, "field 'tvContentText'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ied_icon, "field 'ivIcon'", ImageView.class);
        // Every one of these ids must exist in the row layout, otherwise the lookup throws during
        // binding.
        target.divider = Utils.findRequiredView(source, R.id.ied_divider, "field 'divider'");
        target.tvError = Utils.findRequiredViewAsType(source, R.id.ied_error, "field 'tvError'", TextView.class);
    }

    @Override
    public void unbind() {
        BaseDateItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerText = null;
        target.tvContentText = null;
        target.ivIcon = null;
        target.divider = null;
        target.tvError = null;
    }
}
