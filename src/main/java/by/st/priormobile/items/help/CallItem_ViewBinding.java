/*
 * Finds the title text view of a CallItem by id inside a source view and stores it in the item's
 * field. unbind later nulls that field so the item no longer holds the view.
 */
package by.st.priormobile.items.help;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class CallItem_ViewBinding implements Unbinder {
  public CallItem target;

  public CallItem_ViewBinding(CallItem target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.iedl_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CallItem target = this.target;
    // The first unbind nulls the stored target, so any second call throws here instead of silently
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
