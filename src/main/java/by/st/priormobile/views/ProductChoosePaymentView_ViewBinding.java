/*
 * Fills the chooser's six view fields from an inflated tree by id, wires the back and forward
 * views to the chooser's click handlers, and on unbind clears both the fields and those listeners.
 * A lookup throws when its id is missing or the view has another type.
 */
package by.st.priormobile.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.mbank_ui.views.DisableScrollViewPager;
import by.st.priormobile.R;

import me.relex.circleindicator.CircleIndicator;

public class ProductChoosePaymentView_ViewBinding implements Unbinder {
    public ProductChoosePaymentView target;

    /**
     * Held apart from the target's fields so unbind can still remove the click listeners after
     * those fields have been set to null.
     */
    public View backClickView;
    public View forwardClickView;

    public ProductChoosePaymentView_ViewBinding(ProductChoosePaymentView target, View source) {
        this.target = target;

        target.pager = Utils.findRequiredViewAsType(source, R.id.vcp_pager, "field 'pager'", DisableScrollViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.vcp_indicator, "field 'indicator'", CircleIndicator.class);
        target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
        target.backView = Utils.findRequiredView(source, R.id.imp_item_back, "field 'backView' and method 'onClickBackView'");
        backClickView = target.backView;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap calls onClickBackView only once.
        backClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickBackView(view);
            }
        });
        target.forwardView = Utils.findRequiredView(source, R.id.imp_item_forward, "field 'forwardView' and method 'onClickForwardView'");
        forwardClickView = target.forwardView;
        forwardClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickForwardView(view);
            }
        });
        target.vEmptyCards = Utils.findRequiredViewAsType(source, R.id.imp_tv_empty_cards, "field 'vEmptyCards'", TextView.class);
    }

    @Override
    public void unbind() {
        ProductChoosePaymentView target = this.target;
        // A second unbind throws, because the target reference is cleared here first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.indicator = null;
        target.progress = null;
        target.backView = null;
        target.forwardView = null;
        target.vEmptyCards = null;

        backClickView.setOnClickListener(null);
        backClickView = null;
        forwardClickView.setOnClickListener(null);
        forwardClickView = null;
    }
}
