/*
 * Connects a ProductView to the views of its inflated layout. ButterKnife.bind finds this class by
 * its name, and the constructor fills every @BindView field and routes the settings icon's click
 * to onClickedSetting. unbind reverses this, clearing the fields and the click listener so nothing
 * here still refers to the view or its children.
 */
package by.st.priormobile.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ProductView_ViewBinding implements Unbinder {

    public ProductView target;

    public View settingView;

    public ProductView_ViewBinding(ProductView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.ivType = Utils.findRequiredViewAsType(source, R.id.vc_type, "field 'ivType'", ImageView.class);
        // The settings view is looked up once and serves both the ibSetting field and the click
        // handler. It is kept so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.vc_setting, "field 'ibSetting' and method 'onClickedSetting'");
        target.ibSetting = Utils.castView(view, R.id.vc_setting, "field 'ibSetting'", ImageView.class);
        settingView = view;
        // DebouncingOnClickListener drops clicks that arrive before its posted reset has run,
        // which filters near-simultaneous taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickedSetting();
            }
        });

        target.tvName = Utils.findRequiredViewAsType(source, R.id.vc_name, "field 'tvName'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.vc_amount, "field 'tvAmount'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.vc_number, "field 'tvNumber'", TextView.class);
        target.tvDateLabel = Utils.findRequiredViewAsType(source, R.id.vc_date_label, "field 'tvDateLabel'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.vc_date, "field 'tvDate'", TextView.class);
        target.tvAnotherCurr1 = Utils.findRequiredViewAsType(source, R.id.vc_another_currencies_1, "field 'tvAnotherCurr1'", TextView.class);
        target.tvAnotherCurr2 = Utils.findRequiredViewAsType(source, R.id.vc_another_currencies_2, "field 'tvAnotherCurr2'", TextView.class);
        target.tvAnotherCurr3 = Utils.findRequiredViewAsType(source, R.id.vc_another_currencies_3, "field 'tvAnotherCurr3'", TextView.class);
        target.ipcSumEqContainer = Utils.findRequiredView(source, R.id.vc_sum_eq_container, "field 'ipcSumEqContainer'");
        target.error = Utils.findRequiredViewAsType(source, R.id.vc_error, "field 'error'", TextView.class);
        target.root = Utils.findRequiredView(source, R.id.vc_root, "field 'root'");
    }

    @Override
    public void unbind() {
        ProductView target = this.target;
        // A second unbind throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivType = null;
        target.ibSetting = null;
        target.tvName = null;
        target.tvAmount = null;
        target.tvNumber = null;
        target.tvDateLabel = null;
        target.tvDate = null;
        target.tvAnotherCurr1 = null;
        target.tvAnotherCurr2 = null;
        target.tvAnotherCurr3 = null;
        target.ipcSumEqContainer = null;
        target.error = null;
        target.root = null;

        // The anonymous listener captures the target view, so removing it lets settingView stop
        // holding a path to the ProductView.
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
