/*
 * Looks up the root layout, icon and text views of an ExternalHelpItem inside a source view and
 * assigns them to the item's public fields. unbind nulls the same three fields.
 */
package by.st.priormobile.items.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ExternalHelpItem_ViewBinding implements Unbinder {
  public ExternalHelpItem target;

  public ExternalHelpItem_ViewBinding(ExternalHelpItem target, View source) {
    this.target = target;

    // The root is taken as a plain View with no type check, since the item only sets a click
    // listener on it.
    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    target.icon = Utils.findRequiredViewAsType(source, R.id.ih_icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.ih_text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    ExternalHelpItem target = this.target;
    // Nulling the target before clearing makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.icon = null;
    target.text = null;
  }
}
