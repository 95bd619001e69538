/*
 * Binds DateFilterChooseItem's from and to labels and routes taps on the from and to layouts to
 * onClickFrom and onClickTo. unbind removes both listeners and clears every reference.
 */
package by.st.priormobile.items.history.filters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class DateFilterChooseItem_ViewBinding implements Unbinder {
    public DateFilterChooseItem target;

    public View fromLayout;
    public View toLayout;

    public DateFilterChooseItem_ViewBinding(final DateFilterChooseItem target, View source) {
        this.target = target;

        target.tvFrom = Utils.findRequiredViewAsType(source, R.id.idfc_from, "field 'tvFrom'", TextView.class);
        target.tvTo = Utils.findRequiredViewAsType(source, R.id.idfc_to, "field 'tvTo'", TextView.class);
        fromLayout = Utils.findRequiredView(source, R.id.idfc_layout_from, "method 'onClickFrom'");
        // Each layout gets its own debouncing listener, which ignores repeat taps that arrive
        // before clicks are re-enabled on the main thread.
        fromLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFrom();
            }
        });
        toLayout = Utils.findRequiredView(source, R.id.idfc_layout_to, "method 'onClickTo'");
        toLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTo();
            }
        });
    }

    @Override
    public void unbind() {
        DateFilterChooseItem target = this.target;
        // Throws on a second unbind because target is nulled before anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFrom = null;
        target.tvTo = null;

        // Detaching the listeners drops their hold on target, so the item can no longer be reached
        // from these views.
        fromLayout.setOnClickListener(null);
        fromLayout = null;
        toLayout.setOnClickListener(null);
        toLayout = null;
    }
}
