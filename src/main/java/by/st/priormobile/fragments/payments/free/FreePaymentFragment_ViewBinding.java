/*
 * Fills FreePaymentFragment's four view fields from the inflated layout and nulls them on unbind.
 * Each lookup throws if its id is absent from the source view.
 */
package by.st.priormobile.fragments.payments.free;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class FreePaymentFragment_ViewBinding implements Unbinder {
  public FreePaymentFragment target;

  public FreePaymentFragment_ViewBinding(FreePaymentFragment target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredView(source, R.id.ffp_root_layout, "field 'rootLayout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.ffp_recycler, "field 'recyclerView'", RecyclerView.class);
    target.placeholderEmptyScreen = Utils.findRequiredViewAsType(source, R.id.ffp_placeholder_empty_screen, "field 'placeholderEmptyScreen'", LinearLayout.class);
    target.emptyScreen = Utils.findRequiredView(source, R.id.ffp_empty_screen, "field 'emptyScreen'");
  }

  @Override
  public void unbind() {
    FreePaymentFragment target = this.target;
    // Unbinding runs once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.recyclerView = null;
    target.placeholderEmptyScreen = null;
    target.emptyScreen = null;
  }
}
