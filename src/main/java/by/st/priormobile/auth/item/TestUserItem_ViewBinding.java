/*
 * Binds a TestUserItem to its layout by finding its root and user-name views by id; unbind clears
 * both fields and the target so the item no longer refers to those views, and a second unbind
 * throws.
 */
package by.st.priormobile.auth.item;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public final class TestUserItem_ViewBinding implements Unbinder {
  public TestUserItem target;

  public TestUserItem_ViewBinding(TestUserItem target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredView(source, R.id.rootLayout, "field 'rootLayout'");
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
  }

  @Override
  public void unbind() {
    TestUserItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.userName = null;
  }
}
