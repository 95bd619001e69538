/*
 * Binds the icon and text views of a HelpItem from a source view by id, and clears both references
 * on unbind.
 */
package by.st.priormobile.items.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class HelpItem_ViewBinding implements Unbinder {
  public HelpItem target;

  public HelpItem_ViewBinding(HelpItem target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.ih_icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.ih_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpItem target = this.target;
    // Unbind may run only once per binding, because the cleared target marks that it has already
    // run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
  }
}
