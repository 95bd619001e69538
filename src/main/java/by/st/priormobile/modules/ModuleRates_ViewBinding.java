/*
 * Binds a ModuleRates to its layout by storing six required views in its fields and sending clicks
 * on the all-rates button to allRatesBtnClick. A lookup fails with the quoted field name if its
 * view is missing or has the wrong type. unbind clears every field, detaches the click listener
 * and throws if called a second time.
 */
package by.st.priormobile.modules;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.SegmentedControlView;

import com.pnikosis.materialishprogress.ProgressWheel;

public class ModuleRates_ViewBinding implements Unbinder {
    public ModuleRates target;

    /**
     * This separate reference lets unbind remove the listener after target.allRatesBtn has been
     * nulled.
     */
    public View allRatesClickView;

    public ModuleRates_ViewBinding(final ModuleRates target, View source) {
        this.target = target;

        target.progressWheel = Utils.findRequiredViewAsType(source, R.id.imr_progress, "field 'progressWheel'", ProgressWheel.class);
        target.ratesView = Utils.findRequiredViewAsType(source, R.id.rates_layout, "field 'ratesView'", LinearLayout.class);
        target.currencyContentTitle = Utils.findRequiredViewAsType(source, R.id.imr_title_text, "field 'currencyContentTitle'", TextView.class);
        target.controlView = Utils.findRequiredViewAsType(source, R.id.imr_segmented_control, "field 'controlView'", SegmentedControlView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.all_rates_btn, "field 'allRatesBtn' and method 'allRatesBtnClick'");
        // The view is looked up untyped because it is also the click target, then cast to TextView
        // for the field. If the view is not a TextView, binding fails here.
        target.allRatesBtn = Utils.castView(view, R.id.all_rates_btn, "field 'allRatesBtn'", TextView.class);
        allRatesClickView = view;
        // Clicks are debounced before reaching allRatesBtnClick, so a fast double tap does not
        // open the rates screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.allRatesBtnClick();
            }
        });

        target.errorText = Utils.findRequiredViewAsType(source, R.id.error_text, "field 'errorText'", TextView.class);
    }

    @Override
    public void unbind() {
        ModuleRates target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressWheel = null;
        target.ratesView = null;
        target.currencyContentTitle = null;
        target.controlView = null;
        target.allRatesBtn = null;
        target.errorText = null;

        // Detaching the listener drops the anonymous class's reference to the module.
        allRatesClickView.setOnClickListener(null);
        allRatesClickView = null;
    }
}
