/*
 * Connects the name text, visibility icon, primary card label and root view of a
 * ProductVisibilityItem to its row, and releases them on unbind. The constructor fails if any id
 * is missing, and unbind fails on a second call.
 */
package by.st.priormobile.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ProductVisibilityItem_ViewBinding implements Unbinder {
  public ProductVisibilityItem target;

  public ProductVisibilityItem_ViewBinding(ProductVisibilityItem target, View source) {
    this.target = target;

    target.productName = Utils.findRequiredViewAsType(source, R.id.productName, "field 'productName'", TextView.class);
    target.productVisibilityIcon = Utils.findRequiredViewAsType(source, R.id.productVisibilityIcon, "field 'productVisibilityIcon'", ImageView.class);
    target.primaryCardLabel = Utils.findRequiredView(source, R.id.primaryCardLabel, "field 'primaryCardLabel'");
    // rootView is where bind attaches the click listener for switchable products.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
  }

  @Override
  public void unbind() {
    ProductVisibilityItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call hit the check above.
    this.target = null;

    target.productName = null;
    target.productVisibilityIcon = null;
    target.primaryCardLabel = null;
    target.rootView = null;
  }
}
