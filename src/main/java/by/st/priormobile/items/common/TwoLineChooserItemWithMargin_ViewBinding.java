/*
 * Finds the header and content text views of a chooser row and releases them on unbind.
 */
package by.st.priormobile.items.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class TwoLineChooserItemWithMargin_ViewBinding implements Unbinder {
  public TwoLineChooserItemWithMargin target;

  public TwoLineChooserItemWithMargin_ViewBinding(TwoLineChooserItemWithMargin target, View source) {
    this.target = target;

    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.ietlcwm_header, "field 'tvHeader'", TextView.class);
    // After unbind nulls tvContent, setContent on the item only stores the text, because it checks
    // for a null view.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.ietlcwm_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    TwoLineChooserItemWithMargin target = this.target;
    // Unbind works once. The target is cleared next, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeader = null;
    target.tvContent = null;
  }
}
