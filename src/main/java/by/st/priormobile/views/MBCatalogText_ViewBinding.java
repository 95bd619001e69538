/*
 * Connects an MBCatalogText to its layout by looking up the title, content, error and divider
 * views by id and storing them in its fields. unbind clears those fields and may run only once; a
 * second call throws IllegalStateException.
 */
package by.st.priormobile.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class MBCatalogText_ViewBinding implements Unbinder {
  public MBCatalogText target;

  public MBCatalogText_ViewBinding(MBCatalogText target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.vmbct_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.vmbct_text, "field 'tvContent'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.vmbct_text_error, "field 'tvError'", TextView.class);
    // The divider is stored as a plain View, so no cast to a narrower type is checked.
    target.vDivider = Utils.findRequiredView(source, R.id.vmbct_divider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    MBCatalogText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvError = null;
    target.vDivider = null;
  }
}
