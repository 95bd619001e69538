/*
 * Connects OneButtonResultFragment to its inflated layout: each required view is found by id,
 * assigned to the fragment's fields, and given a debounced click listener that calls the matching
 * handler. Views that carry listeners are also kept in this object's own fields so unbind can
 * detach them. unbind clears the fragment's view fields and those listeners and may be called only
 * once.
 */
package by.st.priormobile.fragments.payments.onebutton;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class OneButtonResultFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled by unbind, which uses null to detect a second call.
     */
    public OneButtonResultFragment target;

    public View checkButtonView;

    public View autoPayView;

    public View closeView;

    public View addCommentView;

    public OneButtonResultFragment_ViewBinding(final OneButtonResultFragment target, View source) {
        this.target = target;

        View view;
        // A required view missing from the layout makes Utils throw at bind time; the quoted text
        // names the field in that error.
        target.ivResultIcon = Utils.findRequiredViewAsType(source, R.id.fobp_icon_pay_result, "field 'ivResultIcon'", ImageView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.fobp_tv_account, "field 'tvAccount'", TextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.fobp_tv_sum, "field 'tvSum'", TextView.class);
        target.checkContainer = Utils.findRequiredView(source, R.id.fobr_check_layout, "field 'checkContainer'");
        target.tvError = Utils.findRequiredViewAsType(source, R.id.fobp_tv_error, "field 'tvError'", TextView.class);
        // This view is both a field and a click source, so its description names the field and the
        // handler.
        view = Utils.findRequiredView(source, R.id.fobp_auto_pay, "field 'vCreateAutoPay' and method 'onClickAddToAutoPayments'");
        target.vCreateAutoPay = view;
        autoPayView = view;
        // The debouncing listener ignores a click arriving right after another, so a double tap
        // does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddToAutoPayments();
            }
        });
        view = Utils.findRequiredView(source, R.id.fobr_add_comment, "field 'vAddComment' and method 'sendComment'");
        target.vAddComment = view;
        addCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendComment();
            }
        });
        // The close and check buttons have no field in the fragment, so only the listener and this
        // object's own reference are set.
        view = Utils.findRequiredView(source, R.id.aobp_close, "method 'onClickCloseScreen'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseScreen();
            }
        });
        view = Utils.findRequiredView(source, R.id.aobp_check_button, "method 'showCheck'");
        checkButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCheck();
            }
        });
    }

    @Override
    public void unbind() {
        OneButtonResultFragment target = this.target;
        // A second unbind fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivResultIcon = null;
        target.tvAccount = null;
        target.tvSum = null;
        target.checkContainer = null;
        target.tvError = null;
        target.vCreateAutoPay = null;
        target.vAddComment = null;

        // Listeners are removed from the kept views so the views no longer call into the fragment.
        autoPayView.setOnClickListener(null);
        autoPayView = null;
        addCommentView.setOnClickListener(null);
        addCommentView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        checkButtonView.setOnClickListener(null);
        checkButtonView = null;
    }
}
