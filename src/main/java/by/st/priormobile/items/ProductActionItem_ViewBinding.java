/*
 * Attaches a ProductActionItem's icon and title fields to views inside a given root view, and
 * clears them again on unbind. The constructor fills both fields; unbind nulls them.
 */
package by.st.priormobile.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ProductActionItem_ViewBinding implements Unbinder {
  public ProductActionItem target;

  public ProductActionItem_ViewBinding(ProductActionItem target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    ProductActionItem target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
  }
}
