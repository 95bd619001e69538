/*
 * Binds ShareItem's icon and text to the is_icon and is_text views of a row, and nulls both on
 * unbind.
 */
package by.st.priormobile.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import by.st.priormobile.R;

public class ShareItem_ViewBinding implements Unbinder {
  public ShareItem target;

  public ShareItem_ViewBinding(ShareItem target, View source) {
    this.target = target;

    // Both lookups are required and typed, so a missing id or a view of the wrong class fails
    // here.
    target.shareIcon = Utils.findRequiredViewAsType(source, R.id.is_icon, "field 'shareIcon'", ImageView.class);
    target.shareText = Utils.findRequiredViewAsType(source, R.id.is_text, "field 'shareText'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareItem target = this.target;
    // unbind works once per binding; a second call throws above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareIcon = null;
    target.shareText = null;
  }
}
