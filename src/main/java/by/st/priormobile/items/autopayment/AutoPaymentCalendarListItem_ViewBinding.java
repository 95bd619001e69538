/*
 * Binds the four views of the calendar list row into an AutoPaymentCalendarListItem by id and
 * type, and unbind sets those fields back to null. Each lookup throws if its view is missing or
 * has the wrong type, so the layout must contain all four.
 */
package by.st.priormobile.items.autopayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class AutoPaymentCalendarListItem_ViewBinding implements Unbinder {
    public AutoPaymentCalendarListItem target;

    public AutoPaymentCalendarListItem_ViewBinding(AutoPaymentCalendarListItem target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iaps_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.iaps_name, "field 'tvName'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.iaps_amount, "field 'tvAmount'", TextView.class);
        target.swipeIcon = Utils.findRequiredViewAsType(source, R.id.iaps_icon_swipe, "field 'swipeIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        AutoPaymentCalendarListItem target = this.target;
        // Unbinding twice fails, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvName = null;
        target.tvAmount = null;
        target.swipeIcon = null;
    }
}
