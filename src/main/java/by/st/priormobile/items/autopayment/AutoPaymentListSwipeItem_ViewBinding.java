/*
 * Wires an AutoPaymentListSwipeItem to its row. The constructor stores the icon, name, amount and
 * swipe icon views in the item and attaches click listeners that call resumeAutoPayment,
 * pauseAutoPayment, stopAutoPayment and deleteAutoPayment. unbind reverses both, clearing the
 * item's fields and detaching the four listeners. Each lookup throws if its view is missing, so
 * the row layout must contain all eight views.
 */
package by.st.priormobile.items.autopayment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class AutoPaymentListSwipeItem_ViewBinding implements Unbinder {
    public AutoPaymentListSwipeItem target;

    /**
     * Each of these four fields keeps one clickable view so unbind can detach its listener later.
     */
    public View view2131297270;
    public View view2131297269;
    public View view2131297271;
    public View view2131297264;

    public AutoPaymentListSwipeItem_ViewBinding(final AutoPaymentListSwipeItem target, View source) {
        this.target = target;

        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iaps_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.iaps_name, "field 'tvName'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.iaps_amount, "field 'tvAmount'", TextView.class);
        target.swipeIcon = Utils.findRequiredViewAsType(source, R.id.iaps_icon_swipe, "field 'swipeIcon'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iaps_resume_autopay, "method 'resumeAutoPayment'");
        view2131297270 = view;
        // Uses ButterKnife's debouncing listener, which drops a click that follows too quickly
        // after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.resumeAutoPayment();
            }
        });
        view = Utils.findRequiredView(source, R.id.iaps_pause_autopay, "method 'pauseAutoPayment'");
        view2131297269 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pauseAutoPayment();
            }
        });
        view = Utils.findRequiredView(source, R.id.iaps_stop_autopay, "method 'stopAutoPayment'");
        view2131297271 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.stopAutoPayment();
            }
        });
        view = Utils.findRequiredView(source, R.id.iaps_delete_autopay, "method 'deleteAutoPayment'");
        view2131297264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteAutoPayment();
            }
        });
    }

    @Override
    public void unbind() {
        AutoPaymentListSwipeItem target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIcon = null;
        target.tvName = null;
        target.tvAmount = null;
        target.swipeIcon = null;

        // Listeners are removed through the saved views, since the source view is not kept after
        // construction.
        view2131297270.setOnClickListener(null);
        view2131297270 = null;
        view2131297269.setOnClickListener(null);
        view2131297269 = null;
        view2131297271.setOnClickListener(null);
        view2131297271 = null;
        view2131297264.setOnClickListener(null);
        view2131297264 = null;
    }
}
