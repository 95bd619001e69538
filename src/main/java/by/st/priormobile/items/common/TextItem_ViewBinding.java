/*
 * Sets and later clears the one text label of a text row.
 */
package by.st.priormobile.items.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class TextItem_ViewBinding implements Unbinder {
  public TextItem target;

  public TextItem_ViewBinding(TextItem target, View source) {
    this.target = target;

    // The view is cast to TextView, so this id must point to a TextView in the layout.
    target.textLabel = Utils.findRequiredViewAsType(source, R.id.iet_content, "field 'textLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    TextItem target = this.target;
    // Only the first unbind passes. The target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textLabel = null;
  }
}
