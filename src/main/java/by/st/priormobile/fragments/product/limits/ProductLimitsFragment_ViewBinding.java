/*
 * Wires the fragment's three annotated view fields to required views in the inflated layout, and
 * checks the types of the header and the recycler. unbind nulls the target before clearing the
 * fields, so a second call throws instead of clearing them twice.
 */
package by.st.priormobile.fragments.product.limits;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ProductLimitsFragment_ViewBinding implements Unbinder {

  private ProductLimitsFragment target;

  public ProductLimitsFragment_ViewBinding(ProductLimitsFragment target, View source) {
    this.target = target;

    target.header = Utils.findRequiredViewAsType(source, R.id.fl_header, "field 'header'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fl_recycler, "field 'recyclerView'", RecyclerView.class);
    target.progressView = Utils.findRequiredView(source, R.id.fl_progress, "field 'progressView'");
  }

  @Override
  public void unbind() {
    ProductLimitsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header = null;
    target.recyclerView = null;
    target.progressView = null;
  }
}
