/*
 * Binds ProductFragment's views from its layout and clears them in unbind. The product view and
 * recycler view are optional, the root layout is looked up directly, and the unlock and ePIN views
 * are required, so only their absence fails at bind time.
 */
package by.st.priormobile.fragments.product;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;
import by.st.priormobile.views.ProductView;

public class ProductFragment_ViewBinding implements Unbinder {
  public ProductFragment target;

  public ProductFragment_ViewBinding(ProductFragment target, View source) {
    this.target = target;

    // Optional lookups give null when the layout has no such id, so ProductFragment must check
    // these two for null.
    target.productView = Utils.findOptionalViewAsType(source, R.id.ap_product_view, "field 'productView'", ProductView.class);
    target.recyclerView = Utils.findOptionalViewAsType(source, R.id.ap_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // A plain findViewById also gives null when absent, without an error.
    target.rootLayout = source.findViewById(R.id.fp_root_layout);
    // Required lookups throw if the view is missing from the layout.
    target.unlockView = Utils.findRequiredView(source, R.id.unlockView, "field 'unlockView'");
    target.unlockText = Utils.findRequiredViewAsType(source, R.id.unlockText, "field 'unlockText'", TextView.class);
    target.unlockButton = Utils.findRequiredViewAsType(source, R.id.unlockButton, "field 'unlockButton'", Button.class);
    target.epinView = Utils.findRequiredView(source, R.id.epinView, "field 'epinView'");
    target.epinButton = Utils.findRequiredViewAsType(source, R.id.epinButton, "field 'epinButton'", Button.class);
  }

  @Override
  public void unbind() {
    ProductFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productView = null;
    target.recyclerView = null;
    target.rootLayout = null;
    target.unlockView = null;
    target.unlockText = null;
    target.unlockButton = null;
    target.epinView = null;
    target.epinButton = null;
  }
}
