/*
 * Finds the auto-payment screen's payment list, error text and progress wheel by id in the given
 * root view, casts each to its field's type and stores it in the fragment; unbind sets those three
 * fields back to null and drops the link to the fragment.
 */
package by.st.priormobile.fragments.autopayment.create;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import com.pnikosis.materialishprogress.ProgressWheel;

public class AutoPaymentCreatePayFragment_ViewBinding implements Unbinder {
  public AutoPaymentCreatePayFragment target;

  public AutoPaymentCreatePayFragment_ViewBinding(AutoPaymentCreatePayFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout has no view with this id or the view has another type,
    // naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.facp_payments_recycler, "field 'recyclerView'", RecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.facp_error_text, "field 'emptyText'", TextView.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.facp_progress, "field 'progressWheel'", ProgressWheel.class);
  }

  @Override
  public void unbind() {
    AutoPaymentCreatePayFragment target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind fail at once
    // instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyText = null;
    target.progressWheel = null;
  }
}
