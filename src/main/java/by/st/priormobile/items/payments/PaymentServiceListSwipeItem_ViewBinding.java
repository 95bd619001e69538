/*
 * Connects a PaymentServiceListSwipeItem to its inflated row. The constructor looks up each
 * required view by id, stores it in the item's fields, and routes taps on the contacts and repeat
 * views to onClickViewContacts and onClickViewRepeat through debouncing listeners. unbind reverses
 * this by clearing the item's fields and removing both click listeners, and it may run only once.
 */
package by.st.priormobile.items.payments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

import com.daimajia.swipe.SwipeLayout;

public class PaymentServiceListSwipeItem_ViewBinding implements Unbinder {
    public PaymentServiceListSwipeItem target;

    /**
     * Kept here so unbind can remove the click listeners after the item's own view fields have
     * been nulled.
     */
    public View contactsView;
    public View repeatView;

    public PaymentServiceListSwipeItem_ViewBinding(final PaymentServiceListSwipeItem target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout; the quoted text names the
        // field in that error.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipeLayout'", SwipeLayout.class);
        target.bottomWrapper = Utils.findRequiredView(source, R.id.bottom_wrapper, "field 'bottomWrapper'");
        target.tvTile = Utils.findRequiredViewAsType(source, R.id.fipsl_title, "field 'tvTile'", TextView.class);
        target.tvNodPath = Utils.findRequiredViewAsType(source, R.id.fipsl_nod_path, "field 'tvNodPath'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iobp_tv_contacts, "field 'vContacts' and method 'onClickViewContacts'");
        target.vContacts = view;
        contactsView = view;
        // The debouncing listener drops rapid repeat taps, so one tap starts one contact pick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewContacts();
            }
        });
        view = Utils.findRequiredView(source, R.id.iobp_tv_repeat, "field 'vRepeat' and method 'onClickViewRepeat'");
        target.vRepeat = view;
        repeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViewRepeat();
            }
        });
        target.vFront = Utils.findRequiredView(source, R.id.ifpsls_front_view, "field 'vFront'");
    }

    @Override
    public void unbind() {
        PaymentServiceListSwipeItem target = this.target;
        // The first call nulls target, so a second unbind is rejected instead of silently
        // repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeLayout = null;
        target.bottomWrapper = null;
        target.tvTile = null;
        target.tvNodPath = null;
        target.vContacts = null;
        target.vRepeat = null;
        target.vFront = null;

        contactsView.setOnClickListener(null);
        contactsView = null;
        repeatView.setOnClickListener(null);
        repeatView = null;
    }
}
