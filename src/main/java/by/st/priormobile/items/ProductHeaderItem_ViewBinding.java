/*
 * Binds a ProductHeaderItem's title text and settings icon to views of the header row, and nulls
 * them on unbind, which may run only once.
 */
package by.st.priormobile.items;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ProductHeaderItem_ViewBinding implements Unbinder {
  public ProductHeaderItem target;

  public ProductHeaderItem_ViewBinding(ProductHeaderItem target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.iph_title, "field 'tvTitle'", TextView.class);
    // A plain View is enough because the item only sets this view's visibility and click listener.
    target.settingsIcon = Utils.findRequiredView(source, R.id.iph_settings_icon, "field 'settingsIcon'");
  }

  @Override
  public void unbind() {
    ProductHeaderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.settingsIcon = null;
  }
}
