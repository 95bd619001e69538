/*
 * Wires a ModuleProducts to its layout by storing required child views in its fields and attaching
 * click handlers to the back and forward items. The handlers call onClickBackView and
 * onClickForwardView on the module. The binding keeps its own references to those two clickable
 * views, so that unbind can remove their listeners after clearing the module's fields. unbind must
 * be called only once, and a second call throws.
 */
package by.st.priormobile.modules;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.SegmentedControlView;

import me.relex.circleindicator.CircleIndicator;

public class ModuleProducts_ViewBinding implements Unbinder {
    public ModuleProducts target;

    /**
     * These duplicate target.backView and target.forwardView on purpose: unbind nulls the target's
     * fields first, so it needs its own copies to detach the listeners.
     */
    public View backClickView;
    public View forwardClickView;

    public ModuleProducts_ViewBinding(final ModuleProducts target, View source) {
        this.target = target;

        target.controlView = Utils.findRequiredViewAsType(source, R.id.imp_segmented_control, "field 'controlView'", SegmentedControlView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.imp_pager, "field 'viewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.imp_indicator, "field 'indicator'", CircleIndicator.class);
        target.root = Utils.findRequiredView(source, R.id.imp_root_view, "field 'root'");
        target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
        View view;
        // One view serves as both a field and a click target, so it is looked up once and then
        // stored in both places.
        view = Utils.findRequiredView(source, R.id.imp_item_back, "field 'backView' and method 'onClickBackView'");
        target.backView = view;
        backClickView = view;
        // The listener is debounced, so a quick repeated click does not call onClickBackView
        // twice. The anonymous class captures target, which is why unbind has to detach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBackView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.imp_item_forward, "field 'forwardView' and method 'onClickForwardView'");
        target.forwardView = view;
        forwardClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickForwardView(clickedView);
            }
        });
        target.addProductButton = Utils.findRequiredView(source, R.id.addProductButton, "field 'addProductButton'");
    }

    @Override
    public void unbind() {
        ModuleProducts target = this.target;
        // Clearing this.target before anything else makes a repeated unbind fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.controlView = null;
        target.viewPager = null;
        target.indicator = null;
        target.root = null;
        target.progress = null;
        target.backView = null;
        target.forwardView = null;
        target.addProductButton = null;

        // Removing the listeners drops the references that the anonymous classes hold to the
        // module, so the views no longer keep it alive.
        backClickView.setOnClickListener(null);
        backClickView = null;
        forwardClickView.setOnClickListener(null);
        forwardClickView = null;
    }
}
