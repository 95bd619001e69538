/*
 * Links an AmountFilterChooseItem to its two amount fields, its root layout and a list of both
 * fields, and undoes those links on unbind. Taps on the root layout are routed to
 * onContainerClicked.
 */
package by.st.priormobile.items.history.filters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.MBEditText;

public class AmountFilterChooseItem_ViewBinding implements Unbinder {
    public AmountFilterChooseItem target;

    public View rootLayout;

    public AmountFilterChooseItem_ViewBinding(final AmountFilterChooseItem target, View source) {
        this.target = target;

        target.etMinAmount = Utils.findRequiredViewAsType(source, R.id.iafc_from, "field 'etMinAmount'", MBEditText.class);
        target.etMaxAmount = Utils.findRequiredViewAsType(source, R.id.iafc_to, "field 'etMaxAmount'", MBEditText.class);
        rootLayout = Utils.findRequiredView(source, R.id.iafc_root_layout, "method 'onContainerClicked'");
        // The debouncing listener ignores repeat taps that arrive before clicks are re-enabled on
        // the main thread. It captures target, which is why unbind detaches it.
        rootLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onContainerClicked();
            }
        });

        // This list holds the same two views as etMinAmount and etMaxAmount, min first. The
        // required lookups fail when a view is absent, so the null filter removes nothing here.
        target.editTexts = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.iafc_from, "field 'editTexts'", MBEditText.class),
                Utils.findRequiredViewAsType(source, R.id.iafc_to, "field 'editTexts'", MBEditText.class));
    }

    @Override
    public void unbind() {
        AmountFilterChooseItem target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etMinAmount = null;
        target.etMaxAmount = null;
        target.editTexts = null;

        rootLayout.setOnClickListener(null);
        rootLayout = null;
    }
}
