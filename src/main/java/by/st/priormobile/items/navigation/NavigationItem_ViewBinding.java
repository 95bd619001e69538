/*
 * Connects a NavigationItem to its inflated row. The constructor finds the subheader divider, the
 * title text view and the attention marker and assigns them to the item. unbind sets these fields
 * to null.
 */
package by.st.priormobile.items.navigation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class NavigationItem_ViewBinding implements Unbinder {
  public NavigationItem target;

  public NavigationItem_ViewBinding(NavigationItem target, View source) {
    this.target = target;

    target.divider = Utils.findRequiredView(source, R.id.navigation_subheader_divider, "field 'divider'");
    target.menuItemTitle = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'menuItemTitle'", TextView.class);
    target.attention = Utils.findRequiredView(source, R.id.item_attention, "field 'attention'");
  }

  @Override
  public void unbind() {
    NavigationItem target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.menuItemTitle = null;
    target.attention = null;
  }
}
