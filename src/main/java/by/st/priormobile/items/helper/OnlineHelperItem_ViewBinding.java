/*
 * Finds the icon and text views of an OnlineHelperItem by id inside a source view and assigns them
 * to its fields. unbind releases both fields again.
 */
package by.st.priormobile.items.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class OnlineHelperItem_ViewBinding implements Unbinder {
  public OnlineHelperItem target;

  public OnlineHelperItem_ViewBinding(OnlineHelperItem target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.ifoh_icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.ifoh_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    OnlineHelperItem target = this.target;
    // After the first unbind the target is null, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
  }
}
