/*
 * Connects the three views that the list fragment marks with @BindView to their ids in an inflated
 * layout. The constructor looks each one up in the given source view and fails if any of them is
 * absent, or if the RecyclerView has the wrong type. unbind sets those fields to null and refuses
 * to run a second time.
 */
package by.st.priormobile.fragments.payments.new_payment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class PaymentServiceListFragment_ViewBinding
implements Unbinder {
    public PaymentServiceListFragment target;

    public PaymentServiceListFragment_ViewBinding(PaymentServiceListFragment target, View source) {
        this.target = target;
        target.rootLayout = Utils.findRequiredView(source, R.id.fpsl_root_layout, "field 'rootLayout'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fpsl_recycle_view, "field 'recyclerView'", RecyclerView.class);
        target.vProgress = Utils.findRequiredView(source, R.id.fpsl_progress, "field 'vProgress'");
    }

    @Override
    public void unbind() {
        PaymentServiceListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rootLayout = null;
        target.recyclerView = null;
        target.vProgress = null;
    }
}
