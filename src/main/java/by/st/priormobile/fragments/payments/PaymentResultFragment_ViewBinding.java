/*
 * Connects the payment result screen to PaymentResultFragment. Display views and clickable views
 * are looked up by id into the fragment's fields. Four debouncing listeners forward taps to
 * showCheck, addToAutoPayments, sendComment and onClickCloseScreen. The binding keeps its own
 * references to the four clicked views, so unbind can null the fragment's fields and then detach
 * every listener; a second unbind throws.
 */
package by.st.priormobile.fragments.payments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import by.st.priormobile.R;

@SuppressWarnings({"FieldCanBeLocal", "unused", "WeakerAccess"})
public class PaymentResultFragment_ViewBinding implements Unbinder {

    public PaymentResultFragment target;
    // These four views are kept here, apart from the fragment's fields, only to remove their
    // listeners in unbind; closeScreen has no field in the fragment at all.
    public View checkButton;
    public View autoPay;
    public View addComment;
    public View closeScreen;

    public PaymentResultFragment_ViewBinding(final PaymentResultFragment target, View source) {
        this.target = target;

        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.fpr_tv_account, "field 'tvAccount'", TextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.fpr_tv_sum, "field 'tvSum'", TextView.class);
        target.ivResultIcon = Utils.findRequiredViewAsType(source, R.id.fpr_icon_pay_result, "field 'ivResultIcon'", ImageView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.fpr_error_text, "field 'tvError'", TextView.class);
        // The same view is stored as btnCheck, cast to Button, and wired to showCheck; the
        // description string names both uses in any lookup error.
        View view = Utils.findRequiredView(source, R.id.fpr_check_button, "field 'btnCheck' and method 'showCheck'");
        target.btnCheck = Utils.castView(view, R.id.fpr_check_button, "field 'btnCheck'", Button.class);
        checkButton = view;
        // The debouncing listener drops further clicks until the current one has been posted
        // through the main thread, so two taps landing in the same frame call showCheck once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showCheck();
            }
        });
        target.vCheckLayout = Utils.findRequiredView(source, R.id.fpr_check_layout, "field 'vCheckLayout'");
        view = Utils.findRequiredView(source, R.id.fpr_auto_pay, "field 'vAutoPay' and method 'addToAutoPayments'");
        target.vAutoPay = view;
        autoPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addToAutoPayments();
            }
        });
        view = Utils.findRequiredView(source, R.id.fpr_add_comment, "field 'vAddComment' and method 'sendComment'");
        target.vAddComment = view;
        addComment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendComment();
            }
        });
        // The close view is found only for its click handler; no field of the fragment receives
        // it.
        view = Utils.findRequiredView(source, R.id.fpr_close_screen, "method 'onClickCloseScreen'");
        closeScreen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCloseScreen();
            }
        });
    }

    @Override
    public void unbind() {
        PaymentResultFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAccount = null;
        target.tvSum = null;
        target.ivResultIcon = null;
        target.tvError = null;
        target.btnCheck = null;
        target.vCheckLayout = null;
        target.vAutoPay = null;
        target.vAddComment = null;

        // Listeners are cleared after the fragment fields, through the binding's own references,
        // since closeScreen could not be reached through the fragment.
        checkButton.setOnClickListener(null);
        checkButton = null;
        autoPay.setOnClickListener(null);
        autoPay = null;
        addComment.setOnClickListener(null);
        addComment = null;
        closeScreen.setOnClickListener(null);
        closeScreen = null;
    }
}
