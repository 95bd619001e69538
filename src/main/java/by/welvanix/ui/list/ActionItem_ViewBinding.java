/*
 * Fills an ActionItem's title and divider fields from views found by id under source, and clears
 * them again on unbind. A missing view makes the lookup throw, with the quoted field name in the
 * message. unbind may run only once.
 */
package by.welvanix.ui.list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ActionItem_ViewBinding implements Unbinder {
  public ActionItem target;

  public ActionItem_ViewBinding(ActionItem target, View source) {
    this.target = target;

    target.actionTitle = Utils.findRequiredViewAsType(source, R.id.actionTitle, "field 'actionTitle'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    ActionItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionTitle = null;
    target.divider = null;
  }
}
