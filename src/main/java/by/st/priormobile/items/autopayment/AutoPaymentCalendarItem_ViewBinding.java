/*
 * Connects an AutoPaymentCalendarItem to its layout: the constructor finds the calendar view by id
 * and stores it in the item, and unbind clears that field again. findRequiredViewAsType throws
 * when the view is missing or of another type.
 */
package by.st.priormobile.items.autopayment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class AutoPaymentCalendarItem_ViewBinding implements Unbinder {
    public AutoPaymentCalendarItem target;

    public AutoPaymentCalendarItem_ViewBinding(AutoPaymentCalendarItem target, View source) {
        this.target = target;

        target.calendarView = Utils.findRequiredViewAsType(source, R.id.fac_calendar_view, "field 'calendarView'", MaterialCalendarView.class);
    }

    @Override
    public void unbind() {
        AutoPaymentCalendarItem target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.calendarView = null;
    }
}
